package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper holding several TrustedFacets entries, each validated on build and on parse.
 */
public class TrustedFacetsList implements Message {

    private final List<TrustedFacets> trustedFacets;

    /**
     * Creates {@link Builder} instance for immutable {@link TrustedFacetsList}.
     *
     * @param trustedFacetsList the list of {@link TrustedFacets}
     *
     * @return the {@link Builder}
     */
    public static Builder newBuilder(final List<TrustedFacets> trustedFacetsList) {
        return new Builder(trustedFacetsList);
    }

    /**
     * Creates {@link TrustedFacetsList} instance from a JSON string.
     *
     * @param jsonString the JSON string to be deserialized
     *
     * @return a {@link TrustedFacetsList} instance
     *
     * @throws IllegalArgumentException if the JSON string represents invalid {@link TrustedFacetsList} object
     */
    public static TrustedFacetsList fromJson(String jsonString) {
    	TrustedFacetsList trustedFacetsList;
    	
        try {
            // Unlike the other list types, this reads a JSON object with a trustedFacets field,
            // not a bare array.
            trustedFacetsList = JsonHelper.fromJson(jsonString, TrustedFacetsList.class);
            
            Preconditions.checkArgument(trustedFacetsList != null, "gson.fromJson() return NULL");
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }

        trustedFacetsList.validate();
        
        return trustedFacetsList;
    }

    private TrustedFacetsList(Builder builder) {
        this.trustedFacets = builder.trustedFacets;
    }

    /**
     * Returns the list of {@link TrustedFacets}.
     *
     * @return the list of {@link TrustedFacets}
     */
    public List<TrustedFacets> getTrustedFacetsList(){
        return ImmutableList.copyOf(trustedFacets);
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TrustedFacetsList").append('{');
        builder.append("trustedFacets").append('=').append(trustedFacets);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public void validate() {
        // Only null is rejected; an empty list passes, unlike the other list types.
        Preconditions.checkState(trustedFacets != null, "trustedFacets is NULL");

        for (TrustedFacets tf: trustedFacets) {
            Preconditions.checkState(tf != null, "trustedFacets has NULL");
            
            tf.validate();
        }
    }    

    /**
     * Builder for immutable {@link TrustedFacetsList}.
     *
     */
    public static final class Builder implements Message.Builder {

        private List<TrustedFacets> trustedFacets;

        /**
         * Public constructor; the list is copied so later changes to the caller's list do not
         * affect the built instance.
         */
        public Builder(List<TrustedFacets> trustedFacets) {
        	if (trustedFacets!=null) {
        		this.trustedFacets = new ArrayList<TrustedFacets>(trustedFacets);
        	}
        }

        /**
         * Returns immutable {@link TrustedFacetsList} instance.
         *
         * @return an immutable {@link TrustedFacetsList} instance
         *
         * @throws IllegalStateException if any field was not properly initialized
         */
        @Override
        public TrustedFacetsList build() {
        	TrustedFacetsList iTrustedFacetsList = new TrustedFacetsList(this);

        	iTrustedFacetsList.validate();

            return iTrustedFacetsList;
        }
    }
}
