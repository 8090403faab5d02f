/*
 * Wraps a list of DeregistrationRequest objects whose JSON form is a bare array, not an object
 * with a named field: fromJson() reads an array and toJson() writes only the list. Each request
 * must be valid, and the upv values in their headers must all differ. fromJson() parses the array
 * and checks each element, then passes the list through newBuilder(...).build(). That step copies
 * the list and runs validate() on the whole list, including the duplicate check.
 */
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

public class DeregistrationRequestList implements Message {
    private final List<DeregistrationRequest> uafDeregRequest;

    private DeregistrationRequestList(Builder builder) {
        this.uafDeregRequest = builder.uafDeregRequest;
    }

    @SuppressWarnings("unchecked")
    public static DeregistrationRequestList fromJson(String json) {
        // The anonymous TypeToken subclass keeps the generic element type at run time, so the
        // array elements are parsed as DeregistrationRequest.
        final Type jsonType = new TypeToken<List<DeregistrationRequest>>(){}.getType();
        final List<DeregistrationRequest> deregRequestList;

        try {
            deregRequestList = (List<DeregistrationRequest>) JsonHelper.fromJson(json, jsonType);
        } catch (JsonSyntaxException | NullPointerException | ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }

        Preconditions.checkArgument(deregRequestList != null, "gson.fromJson() return NULL");

        // A null element fails here with IllegalArgumentException. The validate() inside build()
        // repeats these checks and adds the upv uniqueness check, so each request is validated
        // twice.
        for (DeregistrationRequest request : deregRequestList) {
            Preconditions.checkArgument(request != null, "DeregistrationRequest list has NULL");
            request.validate();
        }

        return newBuilder(deregRequestList).build();
    }

    public static Builder newBuilder(List<DeregistrationRequest> deregRequestList) {
        return new Builder(deregRequestList);
    }

    public List<DeregistrationRequest> getDeregistrationRequestList() {
        return ImmutableList.copyOf(uafDeregRequest);
    }

    @Override
    public String toJson() {
        // Serialises only the list, giving a JSON array of the shape that fromJson() reads.
        return JsonHelper.getGson().toJson(uafDeregRequest);
    }

    @Override
    public String toString() {
        return "UafDeregRequest{" +
            "uafDeregRequest=" + uafDeregRequest +
            '}';
    }
    /**
     * DeregistrationRequest 구성 요소별 유효성 검증 및 제약사항 검증
     */
    @Override
    public void validate() {
        Preconditions.checkState(this.uafDeregRequest != null, "uafDeregRequest is NULL");
        Preconditions.checkState(!this.uafDeregRequest.isEmpty(), "uafDeregRequest is EMPTY");
        // Collects each header's upv value; Set.add returns false when an equal value is already
        // present. For example, if two requests carry equal upv values, the second one fails with
        // "duplicate versions".
        Set<Object> upvSet = new HashSet<>();
        for (DeregistrationRequest request : this.uafDeregRequest) {
            Preconditions.checkState(request != null, "uafDeregRequest has NULL");
            if (!upvSet.add(request.getOperationHeader().getUpv())) {
                throw new IllegalStateException("duplicate versions");
            }
            request.validate();
        }
    }

    public static final class Builder implements Message.Builder {
        private List<DeregistrationRequest> uafDeregRequest;

        /**
         * A null list leaves the field null, which build() rejects through validate(); a non-null
         * list is copied.
         */
        private Builder(List<DeregistrationRequest> deregRequestList) {
            if(deregRequestList != null) {
                this.uafDeregRequest = new ArrayList<DeregistrationRequest>(deregRequestList);
            }
        }

        public DeregistrationRequestList build() {
            final DeregistrationRequestList result = new DeregistrationRequestList(Builder.this);
            result.validate();
            return result;
        }
    }
}
