/*
 * Wraps a list of AuthenticationRequest objects and maps it to and from a bare JSON array.
 * fromJson parses the array with a TypeToken and validates each element. It then passes the list
 * to Builder, which copies it, and build runs validate on the whole list. validate requires a
 * non-empty list with no null elements, where each request's header upv differs from every
 * other's. getAuthenticationRequestList hands out an immutable copy. toJson writes only the list,
 * so its output matches fromJson's input shape.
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

/**
 * UAF Protocol AuthenticationRequestList
 *
 * 
 */
public class AuthenticationRequestList implements Message {

    private final List<AuthenticationRequest> uafAuthRequest;

    private AuthenticationRequestList(Builder builder) {
        this.uafAuthRequest = builder.uafAuthRequest;
    }

    /**
     * Create a AuthenticationRequestList with JSON
     *
     * @param json
     *            a list of AuthenticationRequest
     * @return an instance of {@link AuthenticationRequestList}
     * @throws IllegalArgumentException
     *             if json is null or invalid
     */
    public static AuthenticationRequestList fromJson(String json) {
        // The TypeToken subclass captures List<AuthenticationRequest> so the parser knows the
        // element type.
        Type typeOfList = new TypeToken<List<AuthenticationRequest>>() {
        }.getType();
        List<AuthenticationRequest> uafAuthRequest;
        try {
            @SuppressWarnings("unchecked")
            List<AuthenticationRequest> list = (List<AuthenticationRequest>) JsonHelper.fromJson(json, typeOfList);
            uafAuthRequest = list;
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        Preconditions.checkArgument(uafAuthRequest != null, "gson.fromJson() return NULL");

        // Validating each request here means every header is non-null before build's duplicate-upv
        // check reads it. An empty array skips this loop and is rejected in build with
        // IllegalStateException "mUafAuthRequest is EMPTY".
        for (AuthenticationRequest authRequest : uafAuthRequest) {
            Preconditions.checkArgument(authRequest != null, "AuthenticationRequest list has NULL");
            authRequest.validate();
        }

        // Each request is validated a second time inside build.
        return newBuilder(uafAuthRequest).build();
    }

    public static Builder newBuilder(List<AuthenticationRequest> uafAuthRequest) {
        return new Builder(uafAuthRequest);
    }

    /**
     * Get an copied AuthenticationRequest list carried by this AuthenticationRequestList
     *
     * @return an unmodifiable list of {@link AuthenticationRequest}
     */
    public List<AuthenticationRequest> getAuthenticationRequestList() {
        return ImmutableList.copyOf(this.uafAuthRequest);
    }

    @Override
    public String toJson() {
        // Serializes the bare list rather than this wrapper.
        return JsonHelper.getGson().toJson(uafAuthRequest);
    }

    @Override
    public String toString() {
        return "UafAuthRequest{" + "mUafAuthRequest=" + uafAuthRequest + '}';
    }

    @Override
    public void validate() {
        Preconditions.checkState(uafAuthRequest != null, "mUafAuthRequest is NULL");
        Preconditions.checkState(uafAuthRequest.isEmpty() == false, "mUafAuthRequest is EMPTY");

        // upv values are compared through a HashSet, so equality follows the upv type's equals and
        // hashCode. If the first and third requests carry equal upv values, add returns false on
        // the third and "duplicate versions" is thrown.
        Set<Object> uniqueVerionSet = new HashSet<>();
        for (AuthenticationRequest request : uafAuthRequest) {
            Preconditions.checkState(request != null, "mUafAuthRequest has NULL");
            // The header is read before request.validate runs. On the fromJson path, the headers
            // were already validated in fromJson's loop.
            if (!uniqueVerionSet.add(request.getOperationHeader().getUpv())) {
                throw new IllegalStateException("duplicate versions");
            }
            request.validate();
        }
    }

    /**
     * AuthenticationRequestList Builder
     */
    public static final class Builder implements Message.Builder {

        private List<AuthenticationRequest> uafAuthRequest;

        private Builder(List<AuthenticationRequest> uafAuthRequest) {
            // Null keeps the field null, which build rejects as "mUafAuthRequest is NULL".
            // Otherwise the list is copied.
            if (uafAuthRequest != null) {
                this.uafAuthRequest = new ArrayList<AuthenticationRequest>(uafAuthRequest);
            }
        }

        @Override
        public AuthenticationRequestList build() {
            AuthenticationRequestList requestLost = new AuthenticationRequestList(this);
            requestLost.validate();
            return requestLost;
        }
    }
}
