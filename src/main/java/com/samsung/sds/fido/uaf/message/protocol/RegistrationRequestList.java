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
 * List of Registration request message from a FIDO server to a FIDO Client via an application.<br>
 * 
 * Note: This is immutable classes.<br>
 * 
 * WARNING: An instance of this class is created only through successful
 * deserialization of JSON or Builder.build()<br>
 * 
 */
public class RegistrationRequestList implements Message {

    /**
     * Holds one request per protocol version; validate() rejects two entries with the same upv.
     */
    private final List<RegistrationRequest> uafRegRequest;

    /**
     * Creates {@link Builder} instance for immutable {@link RegistrationRequestList}.
     *
     * @param uafRegRequest the list of {@link RegistrationRequest} to set
     *
     * @return the {@link Builder}
     */
    public static Builder newBuilder(List<RegistrationRequest> uafRegRequest) {
        return new Builder(uafRegRequest);
    }

    /**
     * Creates {@link RegistrationRequestList} instance from a JSON string.
     *
     * @param jsonString the JSON string to be deserialized
     *
     * @return a {@link RegistrationRequestList} instance
     *
     * @throws IllegalArgumentException if the JSON string represents invalid {@link RegistrationRequestList} object
     */
    @SuppressWarnings("unchecked")
    public static RegistrationRequestList fromJson(String jsonString) {
        // The anonymous subclass keeps the generic List element type, so Gson yields
        // RegistrationRequest objects and not maps.
        Type uafRegRequest = new TypeToken<List<RegistrationRequest>>(){}.getType();
        List<RegistrationRequest> regRequestList;

        try {
            regRequestList = 
            		(List<RegistrationRequest>)JsonHelper.fromJson(jsonString, uafRegRequest);
            
            Preconditions.checkArgument(regRequestList != null, "gson.fromJson() return NULL");
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }

        // Each element is checked before building so a null entry gives this message; build() then
        // checks everything again, including duplicate versions.
        for (RegistrationRequest regReq: regRequestList) {
        	Preconditions.checkArgument(regReq != null, "RegistrationRequest list has NULL");
        	regReq.validate();
        }

    	// Goes through the builder so the stored list is a copy and the list-level rules are
    	// applied.
    	return newBuilder(regRequestList).build();
    }

    private RegistrationRequestList(Builder builder) {
        this.uafRegRequest = builder.uafRegRequest;
    }

    /**
     * Returns the list of {@link RegistrationRequest}.
     *
     * @return the list of {@link RegistrationRequest}
     */
    public List<RegistrationRequest> getRegistrationRequestList() {
        return ImmutableList.copyOf(uafRegRequest);
    }

    @Override
    public String toJson() {
    	// Serialized as a bare JSON array to match what fromJson reads, not as an object with a
    	// field.
    	return JsonHelper.getGson().toJson(uafRegRequest);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("UafRegistrationRequest").append('{');
        builder.append("uafRegRequest").append('=').append(uafRegRequest);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public void validate() {
        Preconditions.checkState(uafRegRequest != null, "uafRegRequest is NULL");
        Preconditions.checkState(!uafRegRequest.isEmpty(), "uafRegRequest is EMPTY");

        Set<Object> versions = new HashSet<Object>();
        for (RegistrationRequest regReq: uafRegRequest) {
            Preconditions.checkState(regReq != null, "uafRegRequest has NULL");
            
            // getOperationHeader() is used here before regReq.validate(), so a null header throws
            // NullPointerException instead of the validation message.
            if (!versions.add(regReq.getOperationHeader().getUpv())) {
                throw new IllegalStateException("duplicate versions");
            }
            
            regReq.validate();
        }
    }    

    /**
     * Builder for immutable {@link RegistrationRequestList}.
     *
     */
    public static final class Builder implements Message.Builder {

        private List<RegistrationRequest> uafRegRequest;

        private Builder(List<RegistrationRequest> uafRegRequest) {
        	if (uafRegRequest!=null) {
        		// Copies so later changes to the caller's list do not affect the built instance.
        		this.uafRegRequest = new ArrayList<RegistrationRequest>(uafRegRequest);
        	}
        }

        /**
         * Returns immutable {@link RegistrationRequestList} instance.
         *
         * @return an immutable {@link RegistrationRequestList} instance
         *
         * @throws IllegalStateException if any field was not properly initialized
         */
        @Override
        public RegistrationRequestList build() {
        	RegistrationRequestList squashedRegReq = new RegistrationRequestList(this);

        	squashedRegReq.validate();

            return squashedRegReq;
        }
    }
}
