package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * List of registration response message for FP UAF stack.
 * 
 * Note: This is immutable classes.<br>
 * 
 * WARNING: An instance of this class is created only through successful
 * deserialization of JSON or Builder.build()<br>
 * 
 */
public class RegistrationResponseList implements Message {

    /**
     * One response per protocol version; duplicate upv values are rejected.
     */
    private final List<RegistrationResponse> uafRegResponse;

    /**
     * Creates {@link Builder} instance for immutable {@link RegistrationResponseList}.
     *
     * @param uafRegResponse the list of {@link RegistrationResponse} to set
     *
     * @return the {@link Builder}
     */
    public static Builder newBuilder(List<RegistrationResponse> uafRegResponse) {
        return new Builder(uafRegResponse);
    }

    /**
     * Creates {@link RegistrationResponseList} instance from a JSON string.
     *
     * @param jsonString the JSON string to be deserialized
     *
     * @return a {@link RegistrationResponseList} instance
     *
     * @throws IllegalArgumentException if the JSON string represents invalid {@link RegistrationResponseList} object
     */
    @SuppressWarnings("unchecked")
    public static RegistrationResponseList fromJson(String jsonString) {
    	// The type token keeps the List element type so Gson builds RegistrationResponse objects.
    	Type uafRegResponse = new TypeToken<List<RegistrationResponse>>(){}.getType();
        List<RegistrationResponse> regResponseList;
        
        try {
            regResponseList = 
            		(List<RegistrationResponse>)JsonHelper.fromJson(jsonString, uafRegResponse);
            
        	Preconditions.checkArgument(regResponseList != null, "gson.fromJson() return NULL");
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }

        // Each element is validated before building, then the whole list is checked again in
        // build(), including duplicate versions.
        for (RegistrationResponse regReq: regResponseList) {
        	Preconditions.checkArgument(regReq != null, "RegistrationResponse list has NULL");
        	regReq.validate();
        }

    	// Goes through the builder so the stored list is a copy and the list-level rules are
    	// applied.
    	return newBuilder(regResponseList).build();
    }

    private RegistrationResponseList(Builder builder) {
        this.uafRegResponse = builder.uafRegResponse;
    }

    /**
     * Returns the list of {@link RegistrationResponse}.
     *
     * @return the list of {@link RegistrationResponse}
     */
    public List<RegistrationResponse> getRegistrationResponseList() {
        return ImmutableList.copyOf(uafRegResponse);
    }

    @Override
    public String toJson() {
    	// Written as a bare JSON array, the same shape fromJson reads.
    	return JsonHelper.getGson().toJson(uafRegResponse);
    }

    @Override
    public String toString() {
    	StringBuilder builder = new StringBuilder();
        builder.append("UafRegistrationResponse").append('{');
        builder.append("uafRegResponse").append('=').append(uafRegResponse);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public void validate() {
        Preconditions.checkState(uafRegResponse != null, "uafRegResponse is NULL");
        Preconditions.checkState(!uafRegResponse.isEmpty(), "uafRegResponse is EMPTY");

        Set<Object> versions = new HashSet<Object>();
        for (RegistrationResponse regRes: uafRegResponse) {
            Preconditions.checkState(regRes != null, "uafRegResponse has NULL");
            
            // Reads the header before regRes.validate(), so a null header throws
            // NullPointerException, not IllegalStateException.
            if (!versions.add(regRes.getOperationHeader().getUpv())) {
                throw new IllegalStateException("duplicate versions");
            }
            
            regRes.validate();
        }
    }    

    /**
     * Builder for immutable {@link RegistrationResponseList}.
     *
     */
    public static final class Builder implements Message.Builder {

        private List<RegistrationResponse> uafRegResponse;

        /**
         * Unlike the other builders this constructor is public, so it can be used without
         * newBuilder.
         */
        public Builder(List<RegistrationResponse> uafRegResponse) {
        	if (uafRegResponse!=null) {
        		this.uafRegResponse = new ArrayList<RegistrationResponse>(uafRegResponse);
        	}
        }

        /**
         * Returns immutable {@link RegistrationResponseList} instance.
         *
         * @return an immutable {@link RegistrationResponseList} instance
         *
         * @throws IllegalStateException if any field was not properly initialized
         */
        @Override
        public RegistrationResponseList build() {
        	RegistrationResponseList squashedRegRes = new RegistrationResponseList(this);

        	squashedRegRes.validate();

            return squashedRegRes;
        }
    }
}
