package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.common.Version;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Object represnets trusted facet informaiton of FIDO UAF protocol.
 * 
 * Note: This is immutable classes.<br>
 * 
 * WARNING: An instance of this class is created only through successful
 * deserialization of JSON or Builder.build()<br>
 *
 */
public class TrustedFacets implements Message {

    /**
     * Must be non-null and pass its own validate().
     */
    private final Version version;
    /**
     * Must be non-empty, and every id non-null, non-empty and accepted by isValidTrustedFacetId.
     */
    private final List<String> ids;

    /**
     * Creates {@link Builder} instance for immutable {@link TrustedFacets}.
     *
     * @param version the {@link Version} to set
     * @param ids the ID list of trusted entites to set
     *
     * @return the {@link Builder}
     */
    public static Builder newBuilder(final Version version, final List<String> ids) {
        return new Builder(version, ids);
    }

    /**
     * Creates {@link TrustedFacets} instance from a JSON string.
     *
     * @param jsonString the JSON string to be deserialized
     *
     * @return a {@link TrustedFacets} instance
     *
     * @throws IllegalArgumentException if the JSON string represents invalid {@link TrustedFacets} object
     */
    public static TrustedFacets fromJson(String jsonString) {
    	TrustedFacets trustedFacets;
    	
        try {
        	trustedFacets = JsonHelper.fromJson(jsonString, TrustedFacets.class);
        	
        	Preconditions.checkArgument(trustedFacets != null, "gson.fromJson() return NULL");
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }

        // Validation runs outside the try, so invalid content throws IllegalStateException and not
        // IllegalArgumentException.
        trustedFacets.validate();
        
        return trustedFacets;
    }

    private TrustedFacets(Builder builder) {
        this.version = builder.version;
        this.ids = builder.ids;
    }

    /**
     * Returns the ID list of trusted entities.
     *
     * @return the ID list of trusted entities
     */
    public List<String> getIdList() {
    	if (ids == null) {
    		// After build() or fromJson() this is always non-null, since validate() rejects null
    		// ids; the branch only guards the null case.
    		return null;
    	}
        return ImmutableList.copyOf(ids);
    }

    /**
     * Returns the {@link Version} information.
     *
     * @return the {@link Version} information
     */
    public Version getVersion() {
        return version;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TrustedApps").append('{');
        builder.append("version").append('=').append(version).append(", ");
        builder.append("ids").append('=').append(ids);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public void validate() {
        Preconditions.checkState(version != null, "version is null");
        version.validate();
        
        Preconditions.checkState(ids != null, "ids is null");
        Preconditions.checkState(!ids.isEmpty(), "ids is EMPTY");
        
        for(String id: ids) {
        	Preconditions.checkState(id != null, "ids has null");
        	// Empty ids get their own message before the format check.
        	Preconditions.checkState(!id.isEmpty(), "ids has EMPTY");
        	Preconditions.checkState(TypeValidator.isValidTrustedFacetId(id), "id is not valid TrustedFacetId");
        }
    }    

    /**
     * Builder for immutable {@link TrustedFacets}.
     *
     */
    public static final class Builder implements Message.Builder {

        private final Version version;
        private List<String> ids;
        
        private Builder(Version version, List<String> ids) {
            this.version = version;
            
            // A copy so later changes to the caller's list do not affect the built instance; null
            // stays null for validate() to reject.
            if (ids!=null) {
            	this.ids = new ArrayList<String>(ids);
            }
        }

        /**
         * Returns immutable {@link TrustedFacets} instance.
         *
         * @return an immutable {@link TrustedFacets} instance
         *
         * @throws IllegalStateException if any field was not properly initialized
         */
        @Override
        public TrustedFacets build() {
        	TrustedFacets trustedFacets = new TrustedFacets(this);

        	trustedFacets.validate();

            return trustedFacets;
        }
    }
}
