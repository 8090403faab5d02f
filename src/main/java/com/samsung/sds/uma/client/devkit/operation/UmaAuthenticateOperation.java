/*
 * Runs a FIDO UAF authentication or confirmation against the UMA server, depending on whether the
 * operation code is "20" or "21". processOperationRequest sends the initial request, and
 * handleAuthenticationReturn either hands off to the pass manager or walks the server's nested
 * requests through an IteratorResolver. Each UAF request goes to UafClient, whose callback feeds
 * the signed message back through processOperationResponse as an assertion. When iteration
 * completes, the collected assertions are posted back to the server and the outcome is reported to
 * the listener. The fields contextId, authorizationCode, systemGroup, assertionType and assertions
 * carry state between these asynchronous steps.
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
import com.samsung.sds.uma.client.devkit.api.AuthenticationAPI;
import com.samsung.sds.uma.client.devkit.api.ConfirmationAPI;
import com.samsung.sds.uma.client.devkit.api.handler.UmaCallback;
import com.samsung.sds.uma.client.devkit.util.AsyncIterator;
import com.samsung.sds.uma.client.devkit.util.CertificationUtil;
import com.samsung.sds.uma.client.devkit.util.IteratorResolver;
import com.samsung.sds.uma.client.devkit.util.NetworkMessage;
import com.samsung.sds.uma.client.sdk.common.UmaStatusCode;
import com.samsung.sds.uma.common.constants.PolicyConstants;
import com.samsung.sds.uma.common.message.UmaAuthenticationRequestGet;
import com.samsung.sds.uma.common.message.UmaAuthenticationRequestReturn;
import com.samsung.sds.uma.common.message.UmaAuthenticationResponsePost;
import com.samsung.sds.uma.common.message.UmaAuthenticationResponseResult;
import com.samsung.sds.uma.common.message.component.Assertion;
import com.samsung.sds.uma.common.message.component.Request;
import com.samsung.sds.uma.common.registry.Actions;
import com.samsung.sds.uma.common.registry.AssertionType;

import retrofit2.Call;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class UmaAuthenticateOperation extends UmaOperation {
  private static final String LOG_TAG = UmaAuthenticateOperation.class.getSimpleName();

  /**
   * Issued by the server in the request reply and echoed back unchanged in the response post.
   */
  private String authorizationCode = null;

  // Remote
  private AuthenticationAPI authenticationAPI;
  private ConfirmationAPI confirmationAPI;

  // Local
  private IteratorResolver iteratorResolver;
  private AssertionType assertionType;
  /**
   * Signed UAF messages gathered while iterating nested requests; handleAuthenticationReturn
   * replaces it with a fresh list so each round starts empty.
   */
  private List<Assertion> assertions;

  private Actions action;
  private String contextId;
  private String systemGroup;

  private BroadcastReceiver biometricsReceiver;

  /**
   * Drives one nested request per run call and posts the final result once the resolver reports
   * completion or failure.
   */
  private final AsyncIterator.IterationListener<Request> iterationListener =
      new AsyncIterator.IterationListener<Request>() {
        @Override
        public void run(IteratorResolver iteratorResolver, Request request) {
          final String actRequest = request.getValue();

          // Only "UAF" requests are processed here; assertionType is set before the client call
          // because processOperationResponse reads it when the signed message comes back.
          if (request.getType().equals("UAF")) {
            assertionType = AssertionType.UAF;

            // The UAF client call runs on a fresh thread, so this callback returns before the
            // client finishes, and operationCallback resumes the flow later.
            new Thread() {
              @Override
              public void run() {
                if (action.equals(Actions.AUTHENTICATION)) {
                  // Operation code 20 is passed for authentication and 21 for confirmation,
                  // matching the codes the constructors use to choose the action.
                  UafClient.processAuthenticationRequest(context, Integer
                          .valueOf("20"),
                      actRequest, operationCallback);
                } else {
                  UafClient.processAuthenticationRequest(context, Integer
                          .valueOf("21"),
                      actRequest, operationCallback);
                }
              }
            }.start();
          }
        }

        @Override
        public void onCompleted() {
          unregisterBiometricsReceiver();

          // contextId and the assertions collected during iteration tie this post to the server's
          // earlier request reply.
          UmaAuthenticationResponsePost request = new UmaAuthenticationResponsePost(
              action, parameters.getOrganization(), parameters.getSystem(),
              parameters.getUserId(), parameters.getDeviceId(),
              contextId, assertions, parameters.getServiceId());
          request.setAuthorizationCode(authorizationCode);

          // With pass active there are two cases: a token was obtained, so it is sent with the app
          // id and signature hash, or none was, so a biometrics-mismatch status is sent instead.
          // Without pass, neither is added.
          if (passActivated && authToken != null) {
            request.setAuthToken(authToken);
            request.setAppId(PassOperationManager.getRegisteredAppId());
            request.setAppCertHash(PassOperationManager.getSignatureHash(context));
          } else if (passActivated && authToken == null) {
            request.setPassStatusCode(UmaStatusCode.PASS_CLIENT_NOT_MATCHED_USER_BIOMETRICS.getCode());
          }

          Call<UmaAuthenticationResponseResult> call;
          // The endpoint must match the API used for the initial request, so the choice again
          // follows the action.
          if (action.equals(Actions.AUTHENTICATION)) {
            call = authenticationAPI.response(responseUrl, request);
          } else {
            call = confirmationAPI.response(responseUrl, request);
          }

          call.enqueue(new UmaCallback<UmaAuthenticationResponseResult>() {
            @Override
            public void onSuccess(UmaAuthenticationResponseResult response) {
              int statusCode = response.getUmaStatusCode();

              if (statusCode == UmaStatusCode.SUCCESS.getCode()) {
                Intent intent = new Intent();

                // On success the ID token, if the server supplied an SSO token map, is the only
                // payload in the intent handed to the listener.
                Map<String, String> tokens = response.getSsoToken();
                if (tokens != null) {
                  intent.putExtra("ID_TOKEN", tokens.get("ID_TOKEN"));
                }

                listener.onSuccess(statusCode, intent);
              } else {
                Map<String, String> ext;
                Log.d(LOG_TAG, "Authentication failure.");
                // Deregistration after too many bad biometric tries also drops the local key. Its
                // alias is systemGroup|deviceId|userId|authenticatorCode, for example group G,
                // device D and user U give "G|D|U|" followed by the first target authenticator's
                // policy code, encoded as UTF-8 bytes.
                if (UmaStatusCode.UMA_DEREGISTERED_SINCE_WRONG_BIO_AUTHENTICATION_TRIES.getCode() == statusCode) {
                  String keyAlias = systemGroup + "|" + parameters.getDeviceId() + "|"
                      + parameters.getUserId() + "|" + PolicyConstants
                          .toCode(parameters.getTargetAuthenticators().get(0));
                  try {
                    CertificationUtil.removeKey(context, keyAlias.getBytes("UTF-8"));
                  } catch (IOException e) {
                    Log.e(LOG_TAG, e.toString());
                  }

                  ext = response.getExtension();
                  Log.d(LOG_TAG, "Deregistered. Wrong bio authentication tries: " + "0");
                } else if (UmaStatusCode.UMA_UNACCEPTABLE_CLIENT_CAPABILITIES.getCode() == statusCode) {
                  ext = response.getExtension();
                  Log.d(LOG_TAG, "Wrong bio authentication try: " + "0");
                } else {
                  listener.onFailure(statusCode, "server request failed");
                  return;
                }

                listener.onFailure(statusCode, ext.get("errorCount"));
              }
            }

            @Override
            public void onFailure(int code, String message) {
              listener.onFailure(code, message);
            }
          });
        }

        @Override
        public void onFailed() {
          listener.onFailure(UmaStatusCode.UMA_CLIENT_INTERNAL_ERROR.getCode(),
              "Unable to authenticate.");
        }
      };

  /**
   * Bridges UafClient results into the operation. Success is repackaged as an intent with
   * errorCode 0 so it takes the same path as any other operation response.
   */
  private OperationCallback operationCallback = new OperationCallback() {
    @Override
    public void onComplete(String message) {
      Intent intent = new Intent();
      intent.putExtra("errorCode", (short) 0);
      intent.putExtra("message", message);
      processOperationResponse(intent);
    }

    @Override
    public void onError(short errorCode, int statusCode) {
      unregisterBiometricsReceiver();

      // Codes 3 and 255 count as a user cancel, while 5 and 7 map to specific UMA statuses and all
      // others become an internal error. The receiver is unregistered first in every case.
      switch (errorCode) {
        case 3:
        case 255:
          listener.onCancel();
          break;
        case 5:
          listener.onFailure(UmaStatusCode.UMA_CLIENT_NO_SUITABLE_AUTHENTICATOR.getCode(),
              "No suitable authenticator");
          break;
        case 7:
          listener.onFailure(UmaStatusCode.UMA_CLIENT_UNTRUSTED_FACET_ID.getCode(),
              "Untrusted facet");
          break;
        default:
          listener.onFailure(UmaStatusCode.UMA_CLIENT_INTERNAL_ERROR.getCode(),
              "Client internal error");
          break;
      }
    }
  };

  /**
   * Builds the network message with path "auth/req" for operation "20" and "confirm/req" for
   * anything else.
   */
  public UmaAuthenticateOperation(
      final String baseUrl,
      final Context context,
      final UmaParameters parameters,
      final UmaDevKit.UmaOperationListener listener,
      final MessageConverter converter) {
    this(new NetworkMessage(baseUrl,
            parameters.getOperation().equals("20") ? "auth/req" : "confirm/req", null), context, parameters,
        listener, converter);
  }

  public UmaAuthenticateOperation(
      final NetworkMessage networkMessage,
      final Context context,
      final UmaParameters parameters,
      final UmaDevKit.UmaOperationListener listener,
      final MessageConverter converter) {
    super(context, listener, parameters, networkMessage, converter);

    // More than one target authenticator is reported through the listener, but the constructor
    // does not throw, and later steps read only index 0 of the list.
    if (parameters.getTargetAuthenticators().size() > 1) {
      listener.onFailure(UmaStatusCode.INVALID_PARAMETER_FIELD_SIZE.getCode(),
          "TargetAuthenticators size must be 1.");
    }

    this.action = parameters.getOperation().equals("20")
        ? Actions.AUTHENTICATION : Actions.CONFIRMATION;
    // Both APIs are created because the request and the response posts each choose between them by
    // action at call time.
    this.authenticationAPI = this.createApi(AuthenticationAPI.class);
    this.confirmationAPI = this.createApi(ConfirmationAPI.class);

    this.assertions = new ArrayList<>();
    this.iteratorResolver = new IteratorResolver();
  }

  /**
   * Pass success without an "authToken" extra is treated as a failure. With a token, UAF iteration
   * is skipped and the response is posted with no assertions.
   */
  private void handlePassToken(Intent intent) {
    authToken = intent.getStringExtra("authToken");
    if (authToken != null) {
      finishWithEmptyAssertions();
    } else {
      listener.onFailure(UmaStatusCode.TOKEN_INVALID_STATUS.getCode(), "not exist SamsungPass token");
    }
  }

  private void handleAuthenticationReturn(UmaAuthenticationRequestReturn response) {
    int statusCode = response.getUmaStatusCode();
    // Any non-success status ends the operation here, before any context state is stored.
    if (statusCode != UmaStatusCode.SUCCESS.getCode()) {
      listener.onFailure(statusCode, "authentication failed");
      return;
    }

    assertions = new ArrayList<>();

    contextId = response.getContextId();
    authorizationCode = response.getAuthorizationCode();
    systemGroup = response.getSystemGroup();

    // When pass is active, the server's nested requests are ignored and the pass manager performs
    // the user check using the first target authenticator.
    if (passActivated) {
      passManager.operateRequest(parameters.getOperation(), parameters.getServiceId(),
          parameters.getUserId(), parameters.getTargetAuthenticators().get(0), new UmaDevKit.UmaOperationListener() {
            @Override
            public void onSuccess(int statusCode, Intent payload) {
              Log.v(LOG_TAG, "auth pass operation is succeeded.");
              handlePassToken(payload);
            }

            @Override
            public void onFailure(int statusCode, String message) {
              Log.v(LOG_TAG, "auth pass operation is failed.");
              // A biometrics mismatch from pass still completes the round with empty assertions,
              // so onCompleted can send the mismatch status to the server rather than failing
              // locally.
              if (statusCode == UmaStatusCode.PASS_CLIENT_NOT_MATCHED_USER_BIOMETRICS.getCode()) {
                finishWithEmptyAssertions();
              } else {
                listener.onFailure(statusCode, "authentication failed in samsung pass");
              }
            }

            @Override
            public void onCancel() {
              Log.v(LOG_TAG, "auth pass operation is canceled.");
              listener.onCancel();
            }
          });
    } else {
      // Starts the walk over nested requests. Each next() call invokes iterationListener.run, and
      // processOperationResponse advances to the following request.
      iteratorResolver.setIterator(response.getNestedRequests().iterator());
      iteratorResolver.setListener(iterationListener);
      iteratorResolver.next();
    }
  }

  private void requestAuthentication() {
    UmaAuthenticationRequestGet request = new UmaAuthenticationRequestGet(parameters.getOrganization(),
        parameters.getSystem(), action, parameters.getUserId(), parameters.getDeviceId(),
        parameters.getServiceId(), parameters.getTargetAuthenticators());

    Call<UmaAuthenticationRequestReturn> call;
    // Authentication sends the request as built. Confirmation first attaches the message to sign
    // and then uses the confirmation endpoint.
    if (action.equals(Actions.AUTHENTICATION)) {
      call = authenticationAPI.request(requestUrl, request);
    } else {
      // The text the user is to confirm and sign goes to the server in the request's extension.
      request.setExtension(Collections.singletonMap("requestSignMessage", parameters.getRequestSignMessage()));
      call = confirmationAPI.request(requestUrl, request);
    }

    call.enqueue(new UmaCallback<UmaAuthenticationRequestReturn>() {
      @Override
      public void onSuccess(UmaAuthenticationRequestReturn response) {
        handleAuthenticationReturn(response);
      }

      @Override
      public void onFailure(int statusCode, String message) {
        // A failed initial request still clears any biometrics receiver before the listener is
        // told.
        unregisterBiometricsReceiver();
        listener.onFailure(statusCode, message);
      }
    });
  }

  private void unregisterBiometricsReceiver() {
    LocalBroadcastManager.getInstance(context).unregisterReceiver(biometricsReceiver);
  }

  /**
   * Gives the resolver an empty iterator in place of the server's nested requests, so no UAF
   * request runs and the list reset in handleAuthenticationReturn stays empty.
   */
  private void finishWithEmptyAssertions() {
    HashSet<Request> tempList = new HashSet<>();
    iteratorResolver.setIterator(tempList.iterator());
    iteratorResolver.setListener(iterationListener);
    iteratorResolver.next();
  }

  /**
   * Listens for the four biometrics lifecycle broadcasts of one process id via
   * LocalBroadcastManager. Every exit path calls unregisterBiometricsReceiver to remove it.
   */
  void registerBiometricsReceiver(String processId) {
    biometricsReceiver = new BiometricsListenerBroadcastReceiver(processId);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("biometrics_broadcast_on_finished");
    intentFilter.addAction("biometrics_broadcast_on_ready");
    intentFilter.addAction("biometrics_broadcast_on_started");
    intentFilter.addAction("biometrics_broadcast_on_completed");
    LocalBroadcastManager.getInstance(context).registerReceiver(biometricsReceiver, intentFilter);
  }

  @Override
  public void processOperationRequest() {
    // A null or "B2B" system type sends the request directly. Any other type goes through the pass
    // check first.
    if (parameters.getSystemTypeCode() == null
        || parameters.getSystemTypeCode().equals("B2B")) {
      requestAuthentication();
    } else {
      runWithPassCheck(new PassListener() {
        @Override
        public void doOperation() {
          requestAuthentication();
        }
      });
    }
  }

  @Override
  public void processOperationResponse(Intent intent) {
    // A non-zero UAF error aborts the iteration instead of recording an assertion. A zero error
    // stores the signed message and moves on to the next nested request.
    int errorCode = UafClient.getErrorCode(intent);
    if (errorCode != 0) {
      iteratorResolver.abort();
    } else {
      if (assertionType.equals(AssertionType.UAF)) {
        assertions.add(new Assertion(AssertionType.UAF, intent.getStringExtra("message")));
      }
      iteratorResolver.next();
    }
    unregisterBiometricsReceiver();
  }
}
