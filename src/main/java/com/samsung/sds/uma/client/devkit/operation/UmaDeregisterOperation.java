/*
 * Runs a deregistration with the UMA server in two network rounds. requestDeregistration first
 * sends the user, the device and the target authenticators to the request URL. handleRequestReturn
 * then either hands the user check to the pass manager or feeds the server's nested UAF requests
 * one by one through an IteratorResolver. Each nested request is processed by the UAF client on a
 * worker thread, and its result comes back through processOperationResponse, which stores the
 * assertion and then advances or aborts the iterator. On completion the response is posted with
 * the saved contextId and assertion. If the server reports success, the non-pass path also asks
 * the UAF client to remove the local registration.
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
import com.samsung.sds.uma.client.devkit.UmaDevKit;
import com.samsung.sds.uma.client.devkit.UmaParameters;
import com.samsung.sds.uma.client.devkit.api.DeregistrationAPI;
import com.samsung.sds.uma.client.devkit.api.handler.UmaCallback;
import com.samsung.sds.uma.client.devkit.util.AsyncIterator;
import com.samsung.sds.uma.client.devkit.util.IteratorResolver;
import com.samsung.sds.uma.client.devkit.util.NetworkMessage;
import com.samsung.sds.uma.client.sdk.common.UmaStatusCode;
import com.samsung.sds.uma.common.message.UmaDeregistrationRequestGet;
import com.samsung.sds.uma.common.message.UmaDeregistrationRequestReturn;
import com.samsung.sds.uma.common.message.UmaDeregistrationResponsePost;
import com.samsung.sds.uma.common.message.UmaDeregistrationResponseResult;
import com.samsung.sds.uma.common.message.component.Assertion;
import com.samsung.sds.uma.common.message.component.Request;
import com.samsung.sds.uma.common.registry.AssertionType;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * UAF Deregistration operation.
 * runs first requests an optional uaf authentication.
 * sends a signed response to server then receives a deregistration info and handovers deregistration to fido client.
 */
public class UmaDeregisterOperation extends UmaOperation {
    private static final String TAG2 = "UmaDeregisterOperation";
    /**
     * Gets one UAF assertion for each successful nested request, in iteration order.
     */
    private List<Assertion> assertions;
    private DeregistrationAPI deregistrationApi;
    private IteratorResolver iteratorResolver;
    /**
     * Holds the assertion from the most recent successful nested request; this is the one placed
     * in the response post.
     */
    private Assertion assertion;
    /**
     * Server context from the request round, sent back unchanged in the response post.
     */
    private String contextId;
    /**
     * Null until registerBiometricsReceiver runs; several result paths unregister whatever is
     * stored here.
     */
    private BroadcastReceiver biometricsReceiver;


    public UmaDeregisterOperation(NetworkMessage networkMessage, Context context, UmaParameters parameters,
                                  UmaDevKit.UmaOperationListener listener, MessageConverter messageConverter) {
        super(context, listener, parameters, networkMessage, messageConverter);

        if(parameters.getTargetAuthenticators().size() > 1) {
            listener.onFailure(UmaStatusCode.INVALID_PARAMETER_FIELD_SIZE.getCode(), "TargetAuthenticators size must be 1.");
        }
        // createApi reads passActivated inside the interceptor on each request, so the ClientType
        // header follows whatever runWithPassCheck decides later.
        this.deregistrationApi = createApi(DeregistrationAPI.class);
        this.assertions = new ArrayList<>();
        this.iteratorResolver = new IteratorResolver();
    }

    /**
     * Convenience constructor that uses the fixed request path "dereg/req" under baseUrl and gives
     * no response path.
     */
    public UmaDeregisterOperation(String baseUrl, Context context, UmaParameters parameters,
                                  UmaDevKit.UmaOperationListener listener, MessageConverter messageConverter) {
        this(new NetworkMessage(baseUrl, "dereg/req", null),
                context, parameters, listener, messageConverter);
    }

    /**
     * Shared by both paths. run handles one nested request, onCompleted builds and posts the
     * response, and onFailed reports a generic failure.
     */
    AsyncIterator.IterationListener<Request> iterationListener = new AsyncIterator.IterationListener<Request>() {
        @Override
        public void run(IteratorResolver iteratorResolver, Request request) {
            String requestValue = request.getValue();
            // The UAF client call runs on a new thread, so its callbacks and the listener calls
            // they make may not run on the main thread.
            Thread processOperationThread = new Thread() {
                @Override
                public void run() {
                    try {
                        // "20" is the code the hosting activity uses for authenticate, so the
                        // server's nested request is processed as a UAF authentication over
                        // requestValue.
                        UafClient.processAuthenticationRequest(context, Integer.valueOf("20"), requestValue, new OperationCallback() {
                            @Override
                            public void onComplete(String message) {
                                unregisterBiometricsReceiver();

                                // Success is repackaged as an intent with errorCode 0, so it goes
                                // through the same processOperationResponse path as a result
                                // delivered by the activity.
                                Intent responseIntent = new Intent();
                                responseIntent.putExtra("errorCode", (short) 0);
                                responseIntent.putExtra("message", message);
                                processOperationResponse(responseIntent);
                            }

                            @Override
                            public void onError(short errorCode, int value) {
                                unregisterBiometricsReceiver();

                                // Codes 3 and 255 both become a cancel, 5 and 7 map to specific
                                // UMA status codes, and any other code is an internal error; none
                                // of these branches touches the iterator.
                                if (errorCode == 3) { // user cancelled
                                    listener.onCancel();
                                } else if (errorCode == 5) {
                                    listener.onFailure(UmaStatusCode.UMA_CLIENT_NO_SUITABLE_AUTHENTICATOR.getCode(), "No suitable authenticator");
                                } else if (errorCode == 7) {
                                    listener.onFailure(UmaStatusCode.UMA_CLIENT_UNTRUSTED_FACET_ID.getCode(), "Untrusted facet");
                                } else if (errorCode == 255) {
                                    listener.onCancel();
                                } else {
                                    listener.onFailure(UmaStatusCode.UMA_CLIENT_INTERNAL_ERROR.getCode(), "Client internal error");
                                }
                            }
                        });
                    } catch(IllegalArgumentException | IllegalStateException e) {
                        // These exceptions are logged and reported to the listener as an
                        // internal error.
                        Log.d(TAG2, e.toString());
                        // This unregister covers a UAF call that threw before either callback
                        // could run.
                        unregisterBiometricsReceiver();
                        listener.onFailure(UmaStatusCode.UMA_CLIENT_INTERNAL_ERROR.getCode(), "Client internal error");
                    }
                }
            };
            processOperationThread.start();
        }

        @Override
        public void onCompleted() {
            // contextId comes from the request round and assertion from the last processed nested
            // request. On the pass path no nested request is processed, so assertion keeps its
            // earlier value, which is null for a fresh operation.
            UmaDeregistrationResponsePost response = new UmaDeregistrationResponsePost(parameters.getOrganization(),
                    parameters.getSystem(),
                    parameters.getUserId(),
                    parameters.getDeviceId(),
                    parameters.getServiceId(),
                    contextId,
                    assertion);

            // On the pass path the server also gets the pass auth token, the registered app id and
            // the app signature hash.
            if (passActivated) {
                response.setAuthToken(authToken);
                response.setAppId(PassOperationManager.getRegisteredAppId());
                response.setAppCertHash(PassOperationManager.getSignatureHash(context));
            }

            // Posts to responseUrl; failures that UmaCallback reports are passed straight to the
            // listener with their code and message.
            deregistrationApi.response(responseUrl, response)
                                                 .enqueue(new UmaCallback<UmaDeregistrationResponseResult>() {
                                                     @Override
                                                     public void onFailure(int errCode, String respMessage) {
                                                         listener.onFailure(errCode, respMessage);
                                                     }

                                                     @Override
                                                     public void onSuccess(UmaDeregistrationResponseResult deregistrationResponseResult) {
                                                         int statusCode = deregistrationResponseResult.getUmaStatusCode();
                                                         if (statusCode == UmaStatusCode.SUCCESS.getCode()) {
                                                             // On the pass path a server SUCCESS ends the
                                                             // operation; the non-pass path first deregisters
                                                             // locally.
                                                             if (!passActivated) {
                                                                 // Only the first nested request of the result is
                                                                 // passed on, so the code relies on the server
                                                                 // sending at least one.
                                                                 List<Request> requests = deregistrationResponseResult.getNestedRequests();
                                                                 Request firstRequest = requests.get(0);
                                                                 String requestValue = firstRequest.getValue();

                                                                 // "40" matches the activity's deregister code.
                                                                 // onComplete and onError both report SUCCESS, so a
                                                                 // local removal error never turns the server
                                                                 // deregistration, already accepted, into a failure.
                                                                 UafClient.processDeregistrationRequest(context, Integer.valueOf("40"), requestValue,
                                                                         new OperationCallback() {
                                                                             @Override
                                                                             public void onComplete(String message) {
                                                                                 listener.onSuccess(UmaStatusCode.SUCCESS.getCode(), null);
                                                                             }

                                                                             @Override
                                                                             public void onError(short errorCode, int value) {
                                                                                 listener.onSuccess(UmaStatusCode.SUCCESS.getCode(), null);
                                                                             }
                                                                         });
                                                             } else {
                                                                 listener.onSuccess(UmaStatusCode.SUCCESS.getCode(), null);
                                                             }
                                                         } else {
                                                             // The server's own status code is passed through as
                                                             // the failure code.
                                                             listener.onFailure(statusCode, "server request failed.");
                                                         }
                                                     }
                                                 });
        }

        @Override
        public void onFailed() {
            // Code 0 here carries no specific UMA status.
            listener.onFailure(0, "Unable to deregister.");
        }
    };

    /**
     * Stores the pass auth token first, because onCompleted attaches it to the response. It then
     * runs the same resolver with an empty iterator, so no nested request is processed.
     */
    private void handlePassResult(Intent result) {
        authToken = result.getStringExtra("authToken");

        HashSet<Request> requests = new HashSet<>(); // empty: no UAF requests are processed on the pass path
        iteratorResolver.setIterator(requests.iterator());
        iteratorResolver.setListener(iterationListener);
        iteratorResolver.next();
    }

    private void handleRequestReturn(UmaDeregistrationRequestReturn statusUmaRequest) {
        int umaStatusCode = statusUmaRequest.getUmaStatusCode();
        // Saved before the status check, so it is overwritten even when the request round fails.
        contextId = statusUmaRequest.getContextId();

        if(umaStatusCode != UmaStatusCode.SUCCESS.getCode()) {
            listener.onFailure(umaStatusCode, "Request receive error.");
            return;
        }

        // passActivated was settled by runWithPassCheck before requestDeregistration ran; a null
        // or "B2B" system type leaves it false.
        if(passActivated) {
            com.samsung.sds.fido.uaf.client.common.Log.d(TAG2, "pass operation");
            // The pass manager carries out the user check itself. Only its success moves on to the
            // response round, and its failure reaches the caller with a fixed message instead of
            // the manager's own message.
            passManager.operateRequest(parameters.getOperation(),
                    parameters.getServiceId(),
                    parameters.getUserId(),
                    parameters.getTargetAuthenticators().get(0),
                    new UmaDevKit.UmaOperationListener() {
                        @Override
                        public void onSuccess(int code, Intent data) {
                            Log.v(TAG2, "unbind pass operation is succeeded.");
                            handlePassResult(data);
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            Log.v(TAG2, "unbind pass operation is failed.");
                            listener.onFailure(code, "authentication failed in samsung pass");
                        }

                        @Override
                        public void onCancel() {
                            Log.v(TAG2, "unbind pass operation is canceled.");
                            listener.onCancel();
                        }
                    });
        } else {
            // Each nested request goes to iterationListener.run one at a time;
            // processOperationResponse calls next to move on.
            List<Request> requests = statusUmaRequest.getNestedRequests();
            iteratorResolver.setIterator(requests.iterator());

            iteratorResolver.setListener(iterationListener);
            iteratorResolver.next();
        }
    }

    /**
     * First network round. On a transport failure the biometrics receiver is released before the
     * failure is reported.
     */
    private void requestDeregistration() {
        UmaDeregistrationRequestGet requestGet = new UmaDeregistrationRequestGet(parameters.getOrganization(),
                parameters.getSystem(), parameters.getUserId(), parameters.getDeviceId(),
                parameters.getServiceId(), parameters.getTargetAuthenticators());

        Call<UmaDeregistrationRequestReturn> callRequest = deregistrationApi.request(requestUrl, requestGet);

        callRequest.enqueue(new UmaCallback<UmaDeregistrationRequestReturn>() {
            @Override
            public void onFailure(int errCode, String respMessage) {
                unregisterBiometricsReceiver();
                listener.onFailure(errCode, respMessage);
            }

            @Override
            public void onSuccess(UmaDeregistrationRequestReturn umaDeregRequest) {
                handleRequestReturn(umaDeregRequest);
            }
        });
    }

    private void unregisterBiometricsReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(biometricsReceiver);
    }

    /**
     * Listens on the app-local broadcast bus for the four biometrics progress actions, keyed by
     * biometricsKey; the stored receiver is what later unregister calls remove.
     */
    void registerBiometricsReceiver(String biometricsKey) {
        biometricsReceiver = new BiometricsListenerBroadcastReceiver(biometricsKey);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("biometrics_broadcast_on_finished");
        intentFilter.addAction("biometrics_broadcast_on_ready");
        intentFilter.addAction("biometrics_broadcast_on_started");
        intentFilter.addAction("biometrics_broadcast_on_completed");

        LocalBroadcastManager.getInstance(context).registerReceiver(biometricsReceiver, intentFilter);
    }

    @Override
    public void processOperationRequest() {
        // A null or "B2B" system type skips the pass check and keeps passActivated false. Any
        // other type resolves pass availability first, and that check may end the operation with a
        // failure without ever calling requestDeregistration.
        if (parameters.getSystemTypeCode() == null || parameters.getSystemTypeCode().equals("B2B")) {
            requestDeregistration();
        }
        else {
            runWithPassCheck(new PassListener() {
                @Override
                public void doOperation() {
                    requestDeregistration();
                }
            });
        }
    }

    @Override
    public void processOperationResponse(Intent data) {

        // A nonzero UAF error code aborts the remaining nested requests. Otherwise the message
        // becomes an assertion and the next request is started. The receiver is released in both
        // cases.
        if (UafClient.getErrorCode(data) != 0) {
            iteratorResolver.abort();

        } else {
            // The same message is stored twice: once appended to the list, and once kept as the
            // single assertion that the response post uses.
            assertions.add(new Assertion(AssertionType.UAF, data.getStringExtra("message")));
            assertion = new Assertion(AssertionType.UAF, data.getStringExtra("message"));
            iteratorResolver.next();
        }
        unregisterBiometricsReceiver();
    }
}
