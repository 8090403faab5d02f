/*
 * Fetches the authenticators the server knows for one user and device, starting from what
 * UafClient discovers locally. processOperationRequest checks the user id, runs
 * UafClient.discover, wraps the discovery string in an Intent and passes it to
 * processOperationResponse. That method turns the available authenticators into
 * UmaAuthenticatorData and posts them through AccountAPI. On a success status the reply becomes
 * UmaAuthenticators, is stored as JSON in secure storage under the user id, and reaches the
 * listener in an Intent; other outcomes go to listener.onFailure.
 */
package com.samsung.sds.uma.client.devkit.operation;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.samsung.sds.fido.uaf.client.sdk.Authenticator;
import com.samsung.sds.fido.uaf.client.sdk.DiscoveryData;
import com.samsung.sds.fido.uaf.client.sdk.UafClient;
import com.samsung.sds.fido.uaf.client.sdk.operation.OperationCallback;
import com.samsung.sds.fido.uaf.common_secure_lib.SecureStorageManager;
import com.samsung.sds.fido.uaf.common_secure_lib.storage.SecureStorage;
import com.samsung.sds.uma.client.devkit.UmaDevKit;
import com.samsung.sds.uma.client.devkit.UmaParameters;
import com.samsung.sds.uma.client.devkit.api.AccountAPI;
import com.samsung.sds.uma.client.devkit.api.handler.UmaCallback;
import com.samsung.sds.uma.client.devkit.util.NetworkMessage;
import com.samsung.sds.uma.client.sdk.UmaAuthenticator;
import com.samsung.sds.uma.client.sdk.UmaAuthenticators;
import com.samsung.sds.uma.client.sdk.common.UmaStatusCode;
import com.samsung.sds.uma.common.message.UmaAuthenticatorsRequestReturn;
import com.samsung.sds.uma.common.message.UmaDiscoverRequestGet;
import com.samsung.sds.uma.common.message.component.UmaAuthenticatorData;

import java.util.ArrayList;
import java.util.List;

public class AccountOperation extends UmaOperation {

    private static final String logTag = AccountOperation.class.getSimpleName();

    /**
     * Created once in the constructor through the inherited createApi.
     */
    private AccountAPI accountApi;

    public AccountOperation(NetworkMessage networkMessage, Context context, UmaParameters umaParameters,
            UmaDevKit.UmaOperationListener listener, MessageConverter messageConverter) {
        super(context, listener, umaParameters, networkMessage, messageConverter);

        accountApi = createApi(AccountAPI.class);
    }

    /**
     * Builds the request path from the user id, system and device id as they are at construction,
     * without URL encoding; user "u1", system "s" and device "d" give
     * "account/u1/authenticators?systemId=s&deviceId=d". A later setDeviceId does not change this
     * path.
     */
    public AccountOperation(String baseUrl, Activity activity, UmaParameters umaParameters,
            UmaDevKit.UmaOperationListener listener, MessageConverter messageConverter) {
        this(new NetworkMessage(baseUrl, "account/" + umaParameters.getUserId() + "/authenticators"
                + "?systemId=" + umaParameters.getSystem()
                + "&deviceId=" + umaParameters.getDeviceId(), null), activity, umaParameters, listener, messageConverter);
    }

    @Override
    public void processOperationRequest() {

        // Check Empty
        if (parameters.getUserId() == null || parameters.getUserId().isEmpty()) {

            // A null or empty user id ends the operation before discovery runs, since the user id
            // is also the secure storage key.
            listener.onFailure(UmaStatusCode.INVALID_PARAMETER_FIELD_MANDATORY.getCode(), "Invalid Parameter Filed [userId]: Mandatory");
            return;
        }

        // Discovery runs asynchronously and the flow continues only from this callback; the string
        // "90" is parsed into the Integer passed as the second argument.
        UafClient.discover(context, Integer.valueOf("90"), new OperationCallback() {

            @Override
            public void onComplete(String discoveryData) {

                // Wraps the discovery string with the extras that processOperationResponse hands
                // to UafClient.getDiscoverResponse, with errorCode put as a short zero.
                Intent intent = new Intent();
                intent.putExtra("discoveryData", discoveryData);
                intent.putExtra("componentName", new ComponentName("com.samsung.sds.fido.uaf.client", "com.samsung.sds.fido.uaf.client.OxygenActivity").toString());
                intent.putExtra("errorCode", (short) 0);
                intent.putExtra("UAFIntentType", "DISCOVER_RESULT");

                processOperationResponse(intent);
            }

            @Override
            public void onError(short errorCode, int status) {

                // The UafClient error code and status are not passed on; the listener sees
                // INTERNAL_SERVER_ERROR with a fixed message.
                listener.onFailure(UmaStatusCode.INTERNAL_SERVER_ERROR.getCode(), "Unable to get discover");
            }
        });
    }

    @Override
    public void processOperationResponse(Intent intent) {

        ArrayList<UmaAuthenticatorData> clientAuthenticators = new ArrayList<>();
        final DiscoveryData discoverResponse = UafClient.getDiscoverResponse(intent);

        Log.d(logTag, discoverResponse.toString());

        List<Authenticator> authenticators = discoverResponse.getAvailableAuthenticatorList();

        // Each available authenticator is sent as its aaid and user verification value; an empty
        // discovery list sends an empty request.
        for (Authenticator client : authenticators) {
            clientAuthenticators.add(new UmaAuthenticatorData(client.getAaid(), client.getUserVerification()));
        }

        UmaDiscoverRequestGet request = new UmaDiscoverRequestGet(clientAuthenticators);

        // requestUrl is the inherited request URL; Retrofit's enqueue delivers the reply on the
        // callback rather than on this thread.
        accountApi.getAuthenticators(requestUrl, request).enqueue(new UmaCallback<UmaAuthenticatorsRequestReturn>() {
            @Override
            public void onFailure(int statusCode, String message) {
                listener.onFailure(statusCode, message);
            }

            @Override
            public void onSuccess(UmaAuthenticatorsRequestReturn response) {

                int statusCode = response.getUmaStatusCode();

                // A successful HTTP reply can still carry a non-success status, and that case
                // reaches onFailure with the status and a null message.
                if (statusCode == UmaStatusCode.SUCCESS.getCode()) {

                    List<UmaAuthenticatorData> authenticatorData = response.getAuthenticators();
                    ArrayList<UmaAuthenticator> authenticators = new ArrayList<>();

                    // A null authenticator list still counts as success and yields an empty
                    // UmaAuthenticators.
                    if (authenticatorData != null) {
                        for (UmaAuthenticatorData authenticator : authenticatorData) {
                            authenticators.add(new UmaAuthenticator(authenticator.getUserVerification(), authenticator.isRegistered(), authenticator.getAaid()));
                        }
                    }

                    Intent intent = new Intent();
                    UmaAuthenticators umaAuthenticators = new UmaAuthenticators(authenticators);
                    intent.putExtra("authenticators", umaAuthenticators);

                    // The same UmaAuthenticators object is both put into the result Intent and
                    // turned into JSON for storage.
                    Gson gson = new Gson();
                    String json = gson.toJson(umaAuthenticators);

                    SecureStorage ss = SecureStorageManager.newSecureStorage(context, SecureStorageManager.StorageType.WBC);
                    // Storage happens before the listener hears of success, keyed by the user id
                    // bytes with the JSON bytes as value, both in the platform default charset.
                    ss.store(parameters.getUserId().getBytes(), json.getBytes());

                    listener.onSuccess(statusCode, intent);
                } else {
                    listener.onFailure(statusCode, null);
                }
            }
        });
    }
}
