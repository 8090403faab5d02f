/*
 * Wraps a list of AuthenticationResponse objects and maps it to and from a bare JSON array.
 * fromJson parses with a TypeToken for the list type and validates each element. It then passes
 * the list through Builder, which copies it, to build, which runs validate. validate requires a
 * non-empty list without null elements in which no two responses carry equal header upv values,
 * then validates each response. getAuthenticationResponseList returns an immutable copy, and
 * toJson writes the list alone, so serialized output is what fromJson accepts.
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
 * UAF Protocol AuthenticationResponseList
 *
 */

public class AuthenticationResponseList implements Message {

    private final List<AuthenticationResponse> uafAuthResponse;

    private AuthenticationResponseList(Builder builder) {
        this.uafAuthResponse = builder.uafAuthResponse;
    }

    /**
     * Create a AuthenticationResponseList with JSON
     *
     * @param json
     *            a list of AuthenticationResponse
     * @return an instance of {@link AuthenticationResponseList}
     * @throws IllegalArgumentException
     *             if json is null or invalid
     */
    public static AuthenticationResponseList fromJson(String json) {
        // The TypeToken subclass captures List<AuthenticationResponse> so the parser knows the
        // element type.
        Type typeOfList = new TypeToken<List<AuthenticationResponse>>() {
        }.getType();
        List<AuthenticationResponse> uafAuthResponse;
        try {
            @SuppressWarnings("unchecked")
            List<AuthenticationResponse> list = (List<AuthenticationResponse>) JsonHelper.fromJson(json, typeOfList);
            uafAuthResponse = list;
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        Preconditions.checkArgument(uafAuthResponse != null, "gson.fromJson() return NULL");

        // Validating each element here means every header is non-null before build's duplicate-upv
        // check reads it. An empty array passes this loop and fails later in build with
        // IllegalStateException "uafAuthResponse is EMPTY".
        for (AuthenticationResponse authResponse : uafAuthResponse) {
            Preconditions.checkArgument(authResponse != null, "AuthenticationResponse list has NULL");
            authResponse.validate();
        }

        // Each response is validated again inside build.
        return newBuilder(uafAuthResponse).build();
    }

    public static Builder newBuilder(List<AuthenticationResponse> uafAuthResponse) {
        return new Builder(uafAuthResponse);
    }

    /**
     * Get an copied AuthenticationResponse list carried by this AuthenticationResponseList
     *
     * @return an unmodifiable list of {@link AuthenticationResponse}
     */
    public List<AuthenticationResponse> getAuthenticationResponseList() {
        return ImmutableList.copyOf(this.uafAuthResponse);
    }

    @Override
    public String toJson() {
        // Serializes only the list, giving a JSON array rather than an object.
        return JsonHelper.getGson().toJson(uafAuthResponse);
    }

    @Override
    public String toString() {
        return "UafAuthResponse{" + "uafAuthResponse=" + uafAuthResponse + '}';
    }

    @Override
    public void validate() {
        Preconditions.checkState(uafAuthResponse != null, "uafAuthResponse is NULL");
        Preconditions.checkState(uafAuthResponse.isEmpty() == false, "uafAuthResponse is EMPTY");

        // With three responses whose upv values are A, B and A, the third add returns false.
        // "duplicate versions" is then thrown before that response's own validate runs.
        Set<Object> uniqueVerionSet = new HashSet<>();
        for (AuthenticationResponse response : uafAuthResponse) {
            Preconditions.checkState(response != null, "uafAuthResponse has NULL");
            if (!uniqueVerionSet.add(response.getOperationHeader().getUpv())) {
                throw new IllegalStateException("duplicate versions");
            }
            response.validate();
        }
    }

    /**
     * AuthenticationResponseList Builder
     *
     */
    public static final class Builder implements Message.Builder {

        private List<AuthenticationResponse> uafAuthResponse;

        private Builder(List<AuthenticationResponse> uafAuthResponse) {
            // Null keeps the field null, which build rejects as "uafAuthResponse is NULL". A
            // non-null list is copied.
            if (uafAuthResponse != null) {
                this.uafAuthResponse = new ArrayList<AuthenticationResponse>(uafAuthResponse);
            }
        }

        @Override
        public AuthenticationResponseList build() {
            AuthenticationResponseList responseList = new AuthenticationResponseList(this);
            responseList.validate();
            return responseList;
        }
    }
}
