/*
 * Shared base for the UMA operations. The constructor resolves the request and response URLs from
 * a NetworkMessage. createApi builds a Retrofit service whose OkHttp interceptor adds the
 * authorization and client-type headers and rewrites each response body through the optional
 * MessageConverter. runWithPassCheck sets passActivated before it hands control back to the
 * subclass. Subclasses start their work in processOperationRequest and receive UAF results in
 * processOperationResponse.
 */
package com.samsung.sds.uma.client.devkit.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.common.io.BaseEncoding;

import com.samsung.sds.uma.client.devkit.UmaDevKit;
import com.samsung.sds.uma.client.devkit.UmaParameters;
import com.samsung.sds.uma.client.devkit.util.NetworkMessage;
import com.samsung.sds.uma.client.sdk.common.UmaStatusCode;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base class of the UMA operations: holds the operation parameters, builds the
 * server API client and checks Samsung Pass availability.
 */
public abstract class UmaOperation {
    protected static final String  TAG = "UmaOperation";
    protected UmaParameters        parameters;
    protected NetworkMessage       networkMessage;
    protected MessageConverter   messageConverter;
    protected Context              context;
    protected UmaDevKit.UmaOperationListener listener;
    protected String               authToken;
    /**
     * Set only in runWithPassCheck; the interceptor reads it at request time and subclasses read
     * it to choose their path.
     */
    protected boolean passActivated = false;
    protected Retrofit retrofit = null;

    protected String baseUrl;
    /**
     * Relative paths, with the query parameter appended when one is set; null when the
     * NetworkMessage has no path and no parameter.
     */
    String requestUrl = null;
    String responseUrl = null;

    /**
     * Created only on devices that pass the brand check in runWithPassCheck; it stays null on all
     * other devices.
     */
    PassOperationManager passManager = null;
    /**
     * Continuation that runs once pass availability is known.
     */
    interface PassListener {
        void doOperation();
    }

    public UmaOperation(Context context, UmaDevKit.UmaOperationListener listener, UmaParameters parameters,
                        NetworkMessage networkMessage, MessageConverter messageConverter) {
        this.authToken = null;
        this.context = context;
        this.parameters = parameters;
        this.networkMessage = networkMessage;
        this.messageConverter = messageConverter;
        this.listener = listener;

        baseUrl = networkMessage.getBaseUrl();
        requestUrl = buildUrl(networkMessage.getRequestParam(), networkMessage.getRequestPath());
        responseUrl = buildUrl(networkMessage.getResponseParam(), networkMessage.getResponsePath());
    }

    /**
     * Example: param "a=1" with path "dereg/req" gives "dereg/req?a=1"; a null or empty param
     * returns the path unchanged.
     */
    private String buildUrl(String param, String path) {
        if (param == null || param.isEmpty()) {
            return path;
        } else {
            return path + "?" + param;
        }
    }

    protected <T> T createApi(Class<T> api) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder newRequestBuilder = request.newBuilder();
                // The client id bytes, in the platform default charset, are Base64-encoded into a
                // Basic Authorization header on every request.
                newRequestBuilder.addHeader("Authorization", "Basic " + BaseEncoding.base64().encode(parameters.getClientId().getBytes()))
                        .addHeader("Accept", "application/json");

                if (passActivated) {
                    newRequestBuilder.addHeader("ClientType", "SamsungPass");
                }

                Response response = chain.proceed(newRequestBuilder.build());

                // Reading the whole body consumes the original stream, so a new body must be
                // attached before the response is returned.
                String origin_message = response.body().string();
                Log.d(TAG, "response: \n" + origin_message);

                // Without a converter the raw text passes through unchanged.
                String result = messageConverter != null ? messageConverter.processResponse(origin_message)
                                                                       : origin_message;
                Log.d(TAG, "processed response: \n" + result);

                // The new body keeps the original content type so the Gson converter can still
                // parse it.
                ResponseBody body = ResponseBody.create(response.body().contentType(), result);

                return response.newBuilder().body(body).build();
            }
        }).build();

        // Each call builds a new client and replaces the stored retrofit instance.
        this.retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create()).build();
        return retrofit.create(api);
    }

    void runWithPassCheck(final PassListener postExecute) {
        Log.d(TAG, "Device brand is : " + Build.BRAND);

        // Only devices whose Build.BRAND matches this string, ignoring case, consult the pass
        // manager; the operation then continues only from its status callback.
        if("samsung".equalsIgnoreCase(Build.BRAND))
        {
            passManager = new PassOperationManager(context, parameters.getTargetAuthenticators().get(0),
                    new PassOperationManager.AvailableCallback() {
                        @Override
                        public void onStatus(int statusCode) {
                            Log.d(TAG, "pass statusCode : " + statusCode);
                            // Activation complete turns pass on and not-supported turns it off,
                            // and both continue the operation. Any other status ends the operation
                            // with a failure, and postExecute never runs.
                            if(statusCode == UmaStatusCode.PASS_CLIENT_ACTIVATION_COMPLETE.getCode()) {
                                passActivated = true;
                            }
                            else if (statusCode == UmaStatusCode.PASS_CLIENT_NOT_SUPPORT_DEVICE.getCode()) {
                                passActivated = false;
                            }
                            else {
                                listener.onFailure(statusCode, "pass operation error");
                                return;
                            }

                            postExecute.doOperation();
                        }
                    });
        }
        else {
            passActivated = false;
            postExecute.doOperation();
        }
    }

    /**
     * Cancellation only reaches the pass manager; a UAF or network step already in progress is not
     * stopped by this method.
     */
    public void cancel() {
        if (passActivated && passManager != null) {
            passManager.cancel();
        }
    }

    public abstract void processOperationRequest();
    public abstract void processOperationResponse(Intent data);
}
