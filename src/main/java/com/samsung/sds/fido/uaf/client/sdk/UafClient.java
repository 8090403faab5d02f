/*
 * Static entry points that let an app run UAF operations: fetch a UAF request from a server, hand
 * it to a separate FIDO client app through the Operations builders, read that client's result
 * intent, and post the client's response back to the server. Network calls go through
 * RestHttpClient using two shared static timeouts, so setTimeout and setReadTimeout affect every
 * later request from any caller. Result intents are accepted only when their component name
 * matches the cached client name and their intent type matches the operation. Parse and validation
 * failures are logged and reported as null, false or 255.
 */
package com.samsung.sds.fido.uaf.client.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.URLUtil;

import com.samsung.sds.fido.uaf.client.common.Log;
import com.samsung.sds.fido.uaf.client.sdk.operation.OperationCallback;
import com.samsung.sds.fido.uaf.client.sdk.operation.Operations;
import com.samsung.sds.fido.uaf.message.protocol.ChannelBinding;
import com.samsung.sds.fido.uaf.message.protocol.UafMessage;
import com.samsung.sds.fido.uaf.message.transport.GetUafRequest;
import com.samsung.sds.fido.uaf.message.transport.SendUafResponse;

public class UafClient {

    private static final String TAG = "UafClient";

    /**
     * Two candidate client package names share one activity class suffix; checkComponentName
     * builds a ComponentName from each of them.
     */
    private static final String sSdsClientPackageName = "com.samsung.sds.fido.uaf.client";
    private static final String sSecClientPackageName = "com.sec.android.fido.uaf.client";
    private static final String sClientClassName = ".OxygenActivity";

    /**
     * Expected client component, filled lazily by checkComponentName and kept from then on for the
     * rest of the process.
     */
    private static ComponentName sClientComponentName = null;

    /**
     * Timeouts applied to each RestHttpClient created here; both stay 0 until a setter is called.
     */
    private static int sConnectionTimeout = 0;
    private static int sReadTimeout = 0;

    /**
     * Compares the componentName extra with ComponentName.toString(), which has the form
     * ComponentInfo{package/class}. On the first call the cache is empty, so it tries the first
     * package name; if that matches, it keeps that name and returns true. Otherwise it caches the
     * second package's name and compares against that instead. After the first call the cached
     * name is fixed, so later calls match only that one client. For example, if the first intent
     * named the second package, a later intent naming the first package fails.
     */
    private static boolean checkComponentName(String getComponentName) {
        if (sClientComponentName == null) {
            sClientComponentName = new ComponentName(sSecClientPackageName, sSecClientPackageName + sClientClassName);
            if (getComponentName.equals(sClientComponentName.toString())) {
                return true;
            }

            sClientComponentName = new ComponentName(sSdsClientPackageName, sSdsClientPackageName + sClientClassName);
        }

        return getComponentName.equals(sClientComponentName.toString());
    }

    /**
     * Parses the JSON into a UafMessage and starts a check-policy operation with the given request
     * code. It returns false when the activity is null, when the JSON does not parse, or when
     * execute() reports false.
     */
    public static boolean checkPolicy(Activity activity, int requestCode, String uafMessageJson) {
        if (activity == null) {
            Log.w(TAG, "activity is null");
            return false;
        }

        UafMessage uafMessage;
        try {
            uafMessage = UafMessage.fromJson(uafMessageJson);
        } catch (IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "UafMessage.fromJson(" + uafMessageJson + ") is failed", e);
            return false;
        }

        return Operations.newCheckPolicy(activity, uafMessage)
                .setRequestCode(requestCode)
                .execute();
    }


    /*
    * Request AAID & Firmware info
    * */
    public static boolean discover(Activity activity, int requestCode) {
        if (activity == null) {
            Log.w(TAG, "activity is null");
            return false;
        }

        return Operations.newDiscover(activity)
                .setRequestCode(requestCode)
                .execute();
    }

    public static boolean discover(Context context, int requestCode, OperationCallback listener) {
        if (context == null) {
            Log.w(TAG, "Context is null");
            return false;
        }

        return Operations.newDiscover(context, listener)
                .setRequestCode(requestCode)
                .executeForCallback();
    }

    /*
    * GetUafRequest
    * */

    public static ReturnUafRequest getAuthenticationRequest(String postUri, String context) {
        return getUafRequest("Auth", postUri, context);
    }

    /**
     * True only when the intent passes the component and intent-type checks in getResultCode and
     * carries errorCode 0.
     */
    public static boolean getCheckPolicyResponse(Intent data) {
        int errorCode = getResultCode(data, "CHECK_POLICY_RESULT");
        return errorCode == 0;
    }

    public static ReturnUafRequest getDeregistrationRequest(String postUri, String context) {
        return getUafRequest("Dereg", postUri, context);
    }

    public static boolean getDeregistrationResponse(Intent data) {
        int errorCode = getResultCode(data, "UAF_OPERATION_RESULT");
        return errorCode == 0;
    }

    /**
     * Returns null in three cases: the result code is not 0, the discoveryData extra is missing,
     * or that extra fails to parse. Callers cannot tell these cases apart from the return value.
     */
    public static DiscoveryData getDiscoverResponse(Intent data) {
        // check for errors
        int errorCode = getResultCode(data, "DISCOVER_RESULT");
        if (errorCode != 0) {
            return null;
        }

        // data is non-null here, because getResultCode returns 255 for a null intent.
        String discoveryDataJson = data.getStringExtra("discoveryData");
        if (discoveryDataJson != null) {
            try {
                return new DiscoveryData(com.samsung.sds.fido.uaf.client.common.message.DiscoveryData.fromJson(discoveryDataJson));
            } catch (IllegalArgumentException | IllegalStateException e) {
                Log.w(TAG, "DiscoveryData.fromJson(" + discoveryDataJson + ") is failed", e);
            }
        }

        return null;
    }

    /**
     * Unlike getResultCode, this reads errorCode without checking the component name or intent
     * type; a null intent and a missing extra both give 255.
     */
    public static int getErrorCode(Intent data) {
        if (data == null) {
            Log.w(TAG, "data is null");
            return 255;
        }

        return data.getShortExtra("errorCode", (short) 255);
    }

    public static int getReadTimeout() {
        return sReadTimeout;
    }

    public static ReturnUafRequest getRegistrationRequest(String postUri, String context) {
        return getUafRequest("Reg", postUri, context);
    }

    /**
     * Runs three checks in order and returns 255 at the first that fails: the intent is non-null,
     * its componentName extra matches the cached client, and its UAFIntentType equals the expected
     * type. For example, an intent with UAFIntentType DISCOVER_RESULT passed to
     * getDeregistrationResponse, which expects UAF_OPERATION_RESULT, yields 255 and therefore
     * false.
     */
    private static int getResultCode(Intent data, String checkIntentType) {
        if (data == null) {
            Log.w(TAG, "data is null");
            return 255;
        }

        // First attempt to retrieve the component name
        String componentName = data.getStringExtra("componentName");
        if (componentName == null || !checkComponentName(componentName)) {
            Log.w(TAG, "Intent received from invalid FIDO Client: " + componentName);
            return 255;
        }

        // Next, validate the intent type
        String intentType = data.getStringExtra("UAFIntentType");
        if (intentType == null || !checkIntentType.equals(intentType)) {
            Log.w(TAG, "Invalid intent type: " + intentType);
            return 255;
        }

        // The short extra widens to int; a missing errorCode gives the same 255 as a failed check.
        return data.getShortExtra("errorCode", (short) 255);
    }

    public static int getTimeout() {
        return sConnectionTimeout;
    }

    /**
     * Shared by the Reg, Auth and Dereg fetchers. It checks the URL, wraps the optional context
     * string in a transport Context, builds a GetUafRequest naming the operation and POSTs it. It
     * then parses the reply into a ReturnUafRequest that carries the response headers. Every step
     * returns null on failure, so a null result does not tell which step failed.
     */
    private static ReturnUafRequest getUafRequest(String operation, String postUri, String context) {
        Log.v(TAG, "getUafRequest");

        if (!URLUtil.isValidUrl(postUri)) {
            Log.w(TAG, "Uri is invalid");
            return null;
        }

        String contextJson;
        try {
            // A null context leaves contextJson null, and that null is passed unchanged to
            // setContext.
            contextJson = (context != null)
                    ? com.samsung.sds.fido.uaf.message.transport.context.Context.newBuilder(null, context).build().toJson()
                    : null;

        } catch (IllegalStateException e) {
            Log.w(TAG, "Context occurs IllegalStateException");
            return null;
        }

        String requestJson;
        try {
            GetUafRequest request = GetUafRequest.newBuilder()
                    .setOperation(operation)
                    .setContext(contextJson)
                    .build();

            requestJson = request.toJson();
        } catch (IllegalStateException e) {
            Log.w(TAG, "GetUafRequest occurs IllegalStateException");
            return null;
        }

        Log.v(TAG, "POST GetUafRequest: " + requestJson);

        // A new client is built for each call, and the static timeouts are read at this point, so
        // changing them later does not affect this request.
        RestHttpClient httpClient = RestHttpClient.newRestClient("O2RPC/1.0");
        httpClient.setReadTimeout(sReadTimeout);
        httpClient.setConnectionTimeout(sConnectionTimeout);

        String returnUafRequestJson = httpClient.post(postUri, requestJson);
        if (returnUafRequestJson == null) {
            Log.w(TAG, "POST GetUafRequestJson returned null");
            return null;
        }
        Log.d(TAG, "POST GetUafRequestJson returned: " + returnUafRequestJson);

        ReturnUafRequest returnUafRequest;
        try {
            com.samsung.sds.fido.uaf.message.transport.ReturnUafRequest transportReturnUafRequest =
                    com.samsung.sds.fido.uaf.message.transport.ReturnUafRequest.fromJson(returnUafRequestJson);
            // The response headers come from the same client after post returns, so they belong to
            // this request.
            returnUafRequest = new ReturnUafRequest(transportReturnUafRequest, httpClient.getResponseHeader());

        } catch (IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "ReturnUafRequest.fromJson(" + returnUafRequestJson + ") is failed", e);
            return null;
        }

        return returnUafRequest;
    }

    public static boolean processAuthenticationRequest(Activity activity, int requestCode, String uafRequestJson) {
        return processUafRequest(activity, requestCode, uafRequestJson);
    }

    public static boolean processAuthenticationRequest(Context context, int requestCode, String uafRequestJson, OperationCallback listener) {
        if (context == null) {
            Log.w(TAG, "Context is null");
            return false;
        }

        return processUafRequest(context, requestCode, uafRequestJson, listener);
    }

    public static boolean processDeregistrationRequest(Activity activity, int requestCode, String uafRequestJson) {
        return processUafRequest(activity, requestCode, uafRequestJson);
    }

    public static boolean processDeregistrationRequest(Context context, int requestCode, String uafRequestJson, OperationCallback listener) {
        if (context == null) {
            Log.w(TAG, "Context is null");
            return false;
        }

        return processUafRequest(context, requestCode, uafRequestJson, listener);
    }

    public static boolean processRegistrationRequest(Activity activity, int requestCode, String uafRequestJson) {
        return processUafRequest(activity, requestCode, uafRequestJson);
    }

    public static boolean processRegistrationRequest(Context context, int requestCode, String uafRequestJson, OperationCallback listener) {
        if (context == null) {
            Log.w(TAG, "Context is null");
            return false;
        }

        return processUafRequest(context, requestCode, uafRequestJson, listener);
    }

    /**
     * Activity variant: parses the request JSON and starts the operation with execute(). The
     * ChannelBinding is built with no fields set on its builder and is passed as JSON.
     */
    private static boolean processUafRequest(Activity activity, int requestCode, String uafRequestJson) {
        Log.v(TAG, "processUafRequest");

        if (activity == null) {
            Log.w(TAG, "activity is null");
            return false;
        }


       UafMessage uafMessage;
        try {
            uafMessage = UafMessage.fromJson(uafRequestJson);
        } catch (IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "UafMessage.fromJson(" + uafRequestJson + ") is failed", e);
            return false;
        }


        ChannelBinding channelBinding = ChannelBinding.newBuilder().build();
        return Operations.newProcessUafOperation(activity, uafMessage, channelBinding.toJson())
                .setRequestCode(requestCode)
                .execute();
    }

    /**
     * Same steps as the Activity variant, except that the listener gets the result through
     * executeForCallback.
     */
    private static boolean processUafRequest(Context context, int requestCode, String uafRequestJson, OperationCallback listener) {
        Log.v(TAG, "processUafRequest");

        if (context == null) {
            Log.w(TAG, "context is null");
            return false;
        }

        UafMessage uafMessage;
        try {
            uafMessage = UafMessage.fromJson(uafRequestJson);
        } catch (IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "UafMessage.fromJson(" + uafRequestJson + ") is failed", e);
            return false;
        }

        ChannelBinding channelBinding = ChannelBinding.newBuilder().build();
        return Operations.newProcessUafOperation(context, uafMessage, channelBinding.toJson(), listener)
                .setRequestCode(requestCode)
                .executeForCallback();
    }

    /**
     * Authentication and registration responses take the same sendUafResponse path; the Intent
     * must hold the client's response in its message extra.
     */
    public static ServerResponse sendAuthenticationResponse(Intent data, String postUri, String context, Activity activity) {
        return sendUafResponse(postUri, data, context, activity);
    }

    public static ServerResponse sendRegistrationResponse(Intent data, String postUri, String context, Activity activity) {
        return sendUafResponse(postUri, data, context, activity);
    }

    /**
     * Takes the client's response from the message extra and parses it as a UafMessage. It then
     * wraps the protocol message, with the optional context, in a SendUafResponse and POSTs it,
     * and parses the reply into a ServerResponse with the response headers. It returns null for a
     * null activity, an invalid URL, a missing extra, any parse or build failure, or a null POST
     * result.
     */
    private static ServerResponse sendUafResponse(String postUri, Intent data, String context, Activity activity) {
        Log.v(TAG, "sendUafResponse");

        if (activity == null) {
            Log.w(TAG, "activity is null");
            return null;
        }

        if (!URLUtil.isValidUrl(postUri)) {
            Log.w(TAG, "Uri is invalid");
            return null;
        }

        String uafResponseJson = data.getStringExtra("message");
        if (uafResponseJson == null) {
            Log.w(TAG, "Intent does not contain message");
            return null;
        }



        UafMessage uafMessage;
        try {
            uafMessage = UafMessage.fromJson(uafResponseJson);
        } catch (IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "UafMessage.fromJson(" + uafResponseJson + ") is failed", e);
            return null;
        }

        String contextJson;
        try {
            contextJson = (context != null)
                    ? com.samsung.sds.fido.uaf.message.transport.context.Context.newBuilder(null, context).build().toJson()
                    : null;

        } catch (IllegalStateException e) {
            Log.w(TAG, "Context occurs IllegalStateException");
            return null;
        }

        // Build the SendUafResponseMessage
        String requestJson;
        try {
            // Only the protocol message taken from the parsed UafMessage is sent, not the raw
            // extra string.
            SendUafResponse request = SendUafResponse.newBuilder(uafMessage.getUafProtocolMessage())
                    .setContext(contextJson)
                    .build();

            requestJson = request.toJson();
        } catch (IllegalStateException e) {
            Log.w(TAG, "sendUafResponse builder occurs IllegalStateException");
            return null;
        }

        Log.v(TAG, "POST SendUafResponse: " + requestJson);

        RestHttpClient httpClient = RestHttpClient.newRestClient("O2RPC/1.0");
        httpClient.setReadTimeout(sReadTimeout);
        httpClient.setConnectionTimeout(sConnectionTimeout);

        String serverResponseJson = httpClient.post(postUri, requestJson);
        if (serverResponseJson == null) {
            Log.w(TAG, "POST SendUafResponse returned null");
            return null;
        }
        Log.v(TAG, "POST SendUafResponse returned: " + serverResponseJson);

        try {
            com.samsung.sds.fido.uaf.message.transport.ServerResponse transportServerResponse =
                    com.samsung.sds.fido.uaf.message.transport.ServerResponse.fromJson(serverResponseJson);

            return new ServerResponse(transportServerResponse, httpClient.getResponseHeader());

        } catch (IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "ServerResponse.fromJson(" + serverResponseJson + ") is failed", e);
            return null;
        }
    }

    /**
     * Applies to every later getUafRequest and sendUafResponse call from any caller; the value has
     * no range check and goes to RestHttpClient as given.
     */
    public static void setReadTimeout(int readTimeout) {
        UafClient.sReadTimeout = readTimeout;
    }


    public static void setTimeout(int connectionTimeout) {
        UafClient.sConnectionTimeout = connectionTimeout;
    }
}
