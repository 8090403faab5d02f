/*
 * Runs operation "10", first-time registration of an account with the server.
 * processOperationRequest optionally runs a pass check, then requestRegistration fetches a
 * registration request with a contextId. If pass is active, a pass bind runs instead of UAF and
 * its tokens are saved for the reply. Otherwise each server Request goes in turn to the UAF client
 * on its own thread, and every successful response adds one assertion. When iteration completes,
 * onCompleted posts the assertions, with any pass bind values, to the response URL and reports to
 * the listener.
 */
package com.samsung.sds.uma.client.devkit.operation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.sds.fido.uaf.client.sdk.UafClient;
import com.samsung.sds.fido.uaf.client.sdk.operation.OperationCallback;
import com.samsung.sds.uma.client.devkit.UmaDevKit.UmaOperationListener;
import com.samsung.sds.uma.client.devkit.UmaParameters;
import com.samsung.sds.uma.client.devkit.api.RegistrationAPI;
import com.samsung.sds.uma.client.devkit.api.handler.UmaCallback;
import com.samsung.sds.uma.client.devkit.util.AsyncIterator.IterationListener;
import com.samsung.sds.uma.client.devkit.util.IteratorResolver;
import com.samsung.sds.uma.client.devkit.util.NetworkMessage;
import com.samsung.sds.uma.client.sdk.common.UmaStatusCode;
import com.samsung.sds.uma.common.message.UmaRegistrationRequestGet;
import com.samsung.sds.uma.common.message.UmaRegistrationRequestReturn;
import com.samsung.sds.uma.common.message.UmaRegistrationResponsePost;
import com.samsung.sds.uma.common.message.UmaRegistrationResponseResult;
import com.samsung.sds.uma.common.message.component.Assertion;
import com.samsung.sds.uma.common.message.component.Request;
import com.samsung.sds.uma.common.registry.AssertionType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * UMA Client 에서 Intent 변수에 operation 파라미터가 "10" 인 경우를 위한 operation 클래스 입니다.
 * Account 정보 등록(초회 가입) 작업을 수행하는 로직이 있습니다.
 */
public class UmaRegisterOperation extends UmaOperation {
    private final static String TAG3 = "UmaRegisterOperation";

    /**
     * Steps through the server's Requests one at a time. next() moves on after each assertion is
     * added, and abort() stops the iteration on a UAF error code.
     */
    private IteratorResolver resolver;
    private RegistrationAPI registrationApi;
    /**
     * Filled in the order the UAF responses arrive, which follows the server's request order
     * because each next() waits for the previous response.
     */
    private List<Assertion> assertions;
    private String contextId;
    private BroadcastReceiver receiver;
    /**
     * The four bind fields below are set only by onPassBindResult. They are sent only when
     * passActivated is true.
     */
    private String bindAssertion;
    private String accountKey;
    private String deviceRootKey;

    /**
     * Drives the UAF part of registration. run handles one Request, onCompleted sends the final
     * reply, and onFailed reports a generic failure with code 0.
     */
    private final IterationListener<Request> iterationListener = new IterationListener<Request>() {
        @Override
        public void onCompleted() {
            // contextId ties this reply to the request returned by requestRegistration.
            // handleRequestReturn sets it before any iteration starts.
            UmaRegistrationResponsePost response = new UmaRegistrationResponsePost(
                    parameters.getOrganization(), parameters.getSystem(),
                    parameters.getUserId(), parameters.getDeviceId(), contextId,
                    assertions, parameters.getServiceId(), parameters.getTargetAuthenticators());
            response.setPushRegId("TestPushRegId");
            if (passActivated) {
                response.setAppId(PassOperationManager.getRegisteredAppId());
                response.setAppCertHash(PassOperationManager.getSignatureHash(UmaRegisterOperation.this.context));
                response.setAuthToken(authToken);
                response.setCertificate(accountKey);
                response.setDeviceCertificate(deviceRootKey);
                response.setAssertion(bindAssertion);
            }
            registrationApi.response(responseUrl, response).enqueue(new UmaCallback<UmaRegistrationResponseResult>() {
                @Override
                public void onFailure(int code, String message) {
                    listener.onFailure(code, message);
                }

                @Override
                public void onSuccess(UmaRegistrationResponseResult data) {
                    // A transport-level success can still carry a non-success UMA status, so the
                    // status is checked again here.
                    int umaStatusCode = data.getUmaStatusCode();

                    if (umaStatusCode == UmaStatusCode.SUCCESS.getCode()) {
                        Intent intent = new Intent();
                        Map<String, String> extension = data.getExtension();
                        if (extension != null) {
                            // Only ID_TOKEN is copied from the extension map. If the server sends
                            // no extension, the listener gets an empty Intent.
                            intent.putExtra("ID_TOKEN", extension.get("ID_TOKEN"));
                        }
                        listener.onSuccess(umaStatusCode, intent);

                    } else {
                        listener.onFailure(umaStatusCode, "server request failed.");
                    }
                }
            });
        }

        @Override
        public void onFailed() {
            listener.onFailure(0, "Unable to register.");
        }

        @Override
        public void run(IteratorResolver r, Request item) {
            final String value = item.getValue();

            // The UAF call runs on a new thread so it does not block the caller of
            // resolver.next().
            new Thread() {
                @Override
                public void run() {
                    UafClient.processRegistrationRequest(context, Integer.valueOf("10"), value, new OperationCallback() {
                        @Override
                        public void onComplete(String response) {
                            // The biometrics receiver is removed as soon as the UAF client
                            // answers, on both success and error, before the result is handled.
                            unregisterReceiver2();
                            Intent intent = new Intent();
                            // The errorCode 0 stored here lets processOperationResponse read the
                            // Intent as a success through UafClient.getErrorCode.
                            intent.putExtra("errorCode", (short) 0);
                            intent.putExtra("message", response);
                            processOperationResponse(intent);
                        }

                        @Override
                        public void onError(short error, int code) {
                            unregisterReceiver2();
                            // Maps UAF error codes to outcomes: 3 and 255 count as a user cancel,
                            // 5 and 7 get their own status codes, and any other code becomes an
                            // internal error.
                            switch (error) {
                                case 3:
                                case 255:
                                    listener.onCancel();
                                    break;
                                case 5:
                                    listener.onFailure(UmaStatusCode.UMA_CLIENT_NO_SUITABLE_AUTHENTICATOR.getCode(), "No suitable authenticator");
                                    break;
                                case 7:
                                    listener.onFailure(UmaStatusCode.UMA_CLIENT_UNTRUSTED_FACET_ID.getCode(), "Untrusted facet");
                                    break;
                                default:
                                    listener.onFailure(UmaStatusCode.UMA_CLIENT_INTERNAL_ERROR.getCode(), "Client internal error");
                            }
                        }
                    });
                }
            }.start();

        }
    };

    public UmaRegisterOperation(NetworkMessage networkMessage, Context context, UmaParameters parameters, UmaOperationListener listener, MessageConverter converter) {
        super(context, listener, parameters, networkMessage, converter);

        // Registration supports a single target authenticator. handleRequestReturn later uses
        // get(0) for the pass bind.
        if (parameters.getTargetAuthenticators().size() > 1) {
            listener.onFailure(UmaStatusCode.INVALID_PARAMETER_FIELD_SIZE.getCode(), "TargetAuthenticators size must be 1.");
        }

        registrationApi = createApi(RegistrationAPI.class);
        assertions = new ArrayList<>();
        resolver = new IteratorResolver();
    }

    public UmaRegisterOperation(String baseUrl, Context context, UmaParameters parameters, UmaOperationListener listener, MessageConverter converter) {
        // Uses "reg/req" as the request path with no response path; the other values come from the
        // base URL.
        this(new NetworkMessage(baseUrl, "reg/req", null), context, parameters, listener, converter);
    }

    /**
     * Stores the bind results from the pass manager, then starts the resolver on an empty set. No
     * UAF request runs on this path, and any reply built in onCompleted carries no assertions,
     * only the bind fields.
     */
    private void onPassBindResult(Intent passParam) {
        authToken = passParam.getStringExtra("authToken");
        accountKey = passParam.getStringExtra("accountKey");
        deviceRootKey = passParam.getStringExtra("deviceRootKey");
        bindAssertion = passParam.getStringExtra("bindAssertion");
        HashSet<Request> requests = new HashSet<>();
        resolver.setIterator(requests.iterator());
        resolver.setListener(iterationListener);
        resolver.next();
    }

    private void handleRequestReturn(UmaRegistrationRequestReturn response) {
        int umaStatusCode = response.getUmaStatusCode();

        // A non-success status stops here, before contextId is stored or any request is processed.
        if (umaStatusCode != UmaStatusCode.SUCCESS.getCode()) {
            listener.onFailure(umaStatusCode, "Request receive error.");
            return;
        }

        contextId = response.getContextId();

        if (passActivated) {
            String serviceId = parameters.getServiceId();
            String userId = parameters.getUserId();
            // On success the pass path continues in onPassBindResult. On failure the error code is
            // kept but the message is replaced.
            passManager.operateRequest(parameters.getOperation(), serviceId, userId, parameters.getTargetAuthenticators().get(0), new UmaOperationListener() {
                @Override
                public void onCancel() {
                    Log.v(TAG3, "bind pass operation is canceled.");
                    listener.onCancel();
                }

                @Override
                public void onFailure(int code, String error) {
                    Log.v(TAG3, "bind pass operation is failed.");
                    listener.onFailure(code, "authentication failed in samsung pass");
                }

                @Override
                public void onSuccess(int userCode, Intent passParam) {
                    Log.v(TAG3, "bind pass operation is succeeded.");
                    onPassBindResult(passParam);
                }
            });

        } else {
            // Without pass, each Request from the server goes through iterationListener.run in
            // list order.
            List<Request> requests = response.getRequests();
            resolver.setIterator(requests.iterator());
            resolver.setListener(iterationListener);
            resolver.next();
        }
    }

    private void requestRegistration() {
        UmaRegistrationRequestGet request = new UmaRegistrationRequestGet(parameters.getOrganization(),
                parameters.getSystem(), parameters.getUserId(), parameters.getDeviceId(),
                parameters.getServiceId(), parameters.getTargetAuthenticators(), parameters.getAuthorizationCode());

        registrationApi.request(requestUrl, request).enqueue(new UmaCallback<UmaRegistrationRequestReturn>() {
            @Override
            public void onFailure(int code, String message) {
                // The receiver registered by the Anchor is removed here when the request cannot be
                // fetched, since no UAF step will follow.
                unregisterReceiver2();
                listener.onFailure(code, message);
            }

            @Override
            public void onSuccess(UmaRegistrationRequestReturn data) {
                handleRequestReturn(data);
            }
        });
    }

    private void unregisterReceiver2() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Called by UmaOperationAnchor before processOperationRequest. The receiver listens for four
     * biometrics actions on the local broadcast manager and is removed by unregisterReceiver2.
     */
    void registerBiometricsReceiver(String key) {
        receiver = new BiometricsListenerBroadcastReceiver(key);
        IntentFilter filter = new IntentFilter();
        filter.addAction("biometrics_broadcast_on_finished");
        filter.addAction("biometrics_broadcast_on_ready");
        filter.addAction("biometrics_broadcast_on_started");
        filter.addAction("biometrics_broadcast_on_completed");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    @Override
    public void processOperationRequest() {
        // A null system type code counts as B2B, so only a non-null value other than "B2B" goes
        // through runWithPassCheck first.
        boolean isNonB2BSystem = parameters.getSystemTypeCode() != null && !parameters.getSystemTypeCode().equals("B2B");
        if (isNonB2BSystem) {
            runWithPassCheck(new PassListener() {
                @Override
                public void doOperation() {
                    requestRegistration();
                }
            });
        } else {
            requestRegistration();
        }
    }

    @Override
    public void processOperationResponse(Intent result) {
        // A non-zero error code aborts the iteration. Otherwise the UAF message becomes an
        // assertion and the resolver moves to the next Request, for example two Requests give two
        // assertions before onCompleted.
        if (UafClient.getErrorCode(result) != 0) {
            resolver.abort();
        } else {
            assertions.add(new Assertion(AssertionType.UAF, result.getStringExtra("message")));
            resolver.next();
        }
    }

}
