/*
 * Asks the server for app information (version, update URL and system type code) for the client id
 * and system held in UmaParameters, then passes them to the listener in an Intent. The whole
 * exchange happens in processOperationRequest; processOperationResponse has no work to do.
 */
package com.samsung.sds.uma.client.devkit.operation;

import android.content.Context;
import android.content.Intent;

import com.google.common.io.BaseEncoding;

import com.samsung.sds.uma.client.devkit.UmaDevKit;
import com.samsung.sds.uma.client.devkit.UmaParameters;
import com.samsung.sds.uma.client.devkit.api.AppAPI;
import com.samsung.sds.uma.client.devkit.api.handler.UmaCallback;
import com.samsung.sds.uma.client.devkit.util.NetworkMessage;
import com.samsung.sds.uma.client.sdk.common.UmaStatusCode;
import com.samsung.sds.uma.common.message.UmaVersionRequestReturn;

public class AppOperation extends UmaOperation {

    /**
     * Base64url form of the client id, computed once in the constructor.
     */
    private String clientIdHash;
    private AppAPI appApi;
    private String system;

    public AppOperation(NetworkMessage networkMessage, Context context, UmaParameters umaParameters,
                        UmaDevKit.UmaOperationListener listener, MessageConverter messageConverter) {
        super(context, listener, umaParameters, networkMessage, messageConverter);

        // Guava's base64Url keeps '=' padding, so client id "ab" becomes "YWI=".
        clientIdHash = BaseEncoding.base64Url().encode(umaParameters.getClientId().getBytes());
        system = umaParameters.getSystem();

        appApi = createApi(AppAPI.class);
    }

    public AppOperation(String baseUrl, Context context, UmaParameters umaParameters,
                        UmaDevKit.UmaOperationListener listener, MessageConverter messageConverter) {
        this(new NetworkMessage(baseUrl, baseUrl + "app/info", null), context, umaParameters, listener, messageConverter);
    }

    @Override
    public void processOperationRequest() {

        // One asynchronous call carries the whole operation, and failures are forwarded unchanged
        // to the listener.
        appApi.getAppInfo(clientIdHash, requestUrl, system).enqueue(new UmaCallback<UmaVersionRequestReturn>() {

            @Override
            public void onFailure(int statusCode, String message) {
                listener.onFailure(statusCode, message);
            }

            @Override
            public void onSuccess(UmaVersionRequestReturn response) {
                Intent intent = new Intent();
                intent.putExtra("version", response.getAppVersion());
                intent.putExtra("updateUrl", response.getUpdateUrl());
                intent.putExtra("systemTypeCode", response.getSystemTypeCode());

                // The reply is not checked for a status here, so any successful HTTP response
                // reports SUCCESS.
                listener.onSuccess(UmaStatusCode.SUCCESS.getCode(), intent);
            }
        });
    }

    /**
     * Empty because the app info call completes in processOperationRequest and no second step
     * follows.
     */
    @Override
    public void processOperationResponse(Intent intent) {

    }
}
