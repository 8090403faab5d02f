package com.samsung.sds.fido.uaf.client.operation;

import android.content.Context;

import com.samsung.sds.fido.uaf.client.OxygenResponder;

/**
 * The arguments of one client operation, as the FIDO_OPERATION intent carries them.
 */
public class ClientOperationRequest {
    private final Context context;
    private final OxygenResponder responder;
    private final String message;
    private final String origin;
    private final String channelBindings;
    private final short responseCode;
    private final String callerPackageName;

    public ClientOperationRequest(Context context, OxygenResponder responder, String message, String origin,
                                  String channelBindings, short responseCode, String callerPackageName) {
        this.context = context;
        this.responder = responder;
        this.message = message;
        this.origin = origin;
        this.channelBindings = channelBindings;
        this.responseCode = responseCode;
        this.callerPackageName = callerPackageName;
    }

    public Context getContext() { return context; }
    public OxygenResponder getResponder() { return responder; }
    public String getMessage() { return message; }
    public String getOrigin() { return origin; }
    public String getChannelBindings() { return channelBindings; }
    public short getResponseCode() { return responseCode; }
    public String getCallerPackageName() { return callerPackageName; }

    @Override
    public String toString() {
        return "ClientOperationRequest{message=" + message + ", origin=" + origin + ", caller=" + callerPackageName + "}";
    }
}
