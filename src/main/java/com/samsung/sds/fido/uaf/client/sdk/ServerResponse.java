package com.samsung.sds.fido.uaf.client.sdk;

import android.util.Log;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.message.transport.UafStatusCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * SDK-facing wrapper over the transport ServerResponse. It can also carry the HTTP response
 * headers from the POST that produced it.
 */
public class ServerResponse {

    private static final String TAG = "ServerResponse";

    private final com.samsung.sds.fido.uaf.message.transport.ServerResponse serverResponse;

    private final Map<String, String> mResponseHeader;

    ServerResponse(
            com.samsung.sds.fido.uaf.message.transport.ServerResponse serverResponse) {
        // Null throws IllegalArgumentException. This constructor always leaves the header map
        // null.
        Preconditions.checkArgument(serverResponse != null, "serverResponse is null");

        this.serverResponse = serverResponse;
        mResponseHeader = null;
    }

    ServerResponse(
            com.samsung.sds.fido.uaf.message.transport.ServerResponse serverResponse, Map<String, String> responseHeader) {
        Preconditions.checkArgument(serverResponse != null, "serverResponse is null");

        this.serverResponse = serverResponse;
        // Stored as given, without a copy, and may be null.
        mResponseHeader = responseHeader;
    }

    /**
     * additionalToken is an optional field that MAY include a list of Token elements.
     */
    public List<Token> getAdditionalTokenList() {
        // Returns null, not an empty list, when the server sent no tokens, so callers must tell
        // the two apart.
        List<com.samsung.sds.fido.uaf.message.transport.Token> tokenList = serverResponse.getAdditionalTokenList();
        if (tokenList == null) {
            return null;
        }

        // Each call builds a new list of new Token wrappers.
        List<Token> result = new ArrayList<>();
        for (com.samsung.sds.fido.uaf.message.transport.Token token : tokenList) {
            // A null element makes Token's constructor throw. It is logged and dropped, so the
            // result can be shorter than the source list.
            try {
                result.add(new Token(token));
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "getAdditionalTokenList is failed. token is null.", e);
            }
        }

        return result;
    }

    /**
     * description is an optional field that MAY be used by the FIDO Server to return a human-readable (party-specific) string associated with the body of the message, typically used to describe an error condition.
     */
    public String getDescription() {
        return serverResponse.getDescription();
    }

    /**
     * location is an optional field that MAY be used by the FIDO Server to return a page of additional information about the status of the requested operation.
     */
    public String getLocation() {
        return serverResponse.getLocation();
    }

    /**
     * newUAFRequest is an optional field that MAY contain a new UAF request to be engaged after the current processing step is completed.
     */
    public String getNewUafRequest() {
        return serverResponse.getNewUafRequest();
    }

    /**
     * postData is an optional field that MAY contain data to be sent to the URL specified in location field.
     */
    public String getPostData() {
        return serverResponse.getPostData();
    }

    /**
     * Null when built by the one-argument constructor or when a null map was passed.
     */
    public Map<String, String> getResponseHeader() {
        return mResponseHeader;
    }

    /**
     * statusCode is a required field that indicates the status of the requested operation.
     */
    public int getStatusCode() {
        return serverResponse.getStatusCode();
    }

    @Override
    public String toString() {
        // statusCode is rendered through UafStatusCode.stringValueOf rather than as the raw int.
        return "ServerResponse{"
                + "statusCode=" + UafStatusCode.stringValueOf(serverResponse.getStatusCode())
                + ", description='" + serverResponse.getDescription() + '\''
                + ", additionalTokens=" + serverResponse.getAdditionalTokenList()
                + ", location='" + serverResponse.getLocation() + '\''
                + ", postData='" + serverResponse.getPostData() + '\''
                + ", newUAFRequest='" + serverResponse.getNewUafRequest() + '\''
                + '}';
    }
}
