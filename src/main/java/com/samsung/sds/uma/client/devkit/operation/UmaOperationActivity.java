/*
 * Builds UmaParameters and a NetworkMessage from intent extras, picks the operation class from the
 * operation code and starts it. A shared listener forwards each outcome to the caller's listener,
 * fetched from UmaOperationHolder by key, and then finishes the activity. UAF results that arrive
 * in onActivityResult are either mapped to UMA status codes on error or handed to
 * processOperationResponse. Back press and onStop cancel the operation.
 */
package com.samsung.sds.uma.client.devkit.operation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.samsung.sds.fido.uaf.client.sdk.UafClient;
import com.samsung.sds.uma.client.devkit.R;
import com.samsung.sds.uma.client.devkit.UmaDevKit;
import com.samsung.sds.uma.client.devkit.UmaParameters;
import com.samsung.sds.uma.client.devkit.util.NetworkMessage;
import com.samsung.sds.uma.client.sdk.common.UmaStatusCode;

import java.util.ArrayList;

/**
 * Hosts a UMA operation built from the intent extras, forwards activity results to it
 * and finishes once the given listener has been notified.
 */
public class UmaOperationActivity extends Activity {
    private UmaOperation              operation         = null;
    /**
     * Fetched from UmaOperationHolder with the key carried in the intent; when nothing is stored
     * under that key it is null, and every outcome then finishes with an internal error.
     */
    private UmaDevKit.UmaOperationListener operationListener = null;

    /**
     * The UMA status code is used directly as the activity result code.
     */
    private void finishWithCode(int errorCode) {
        setResult(errorCode);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_pass_iris_layout);

        Intent intent = getIntent();
        if (intent == null) {
            finishWithCode(UmaStatusCode.UMA_CLIENT_INTERNAL_ERROR.getCode());
        }

        assert intent != null;
        String listenerKey = intent.getStringExtra("OPERATION_KEY_LISTENER_KEY");
        operationListener = UmaOperationHolder.takeOperationListener(listenerKey);

        // Each callback finishes with an internal error when no caller listener was found.
        // Otherwise it notifies that listener first and only then finishes the activity.
        UmaDevKit.UmaOperationListener operationCommonListener = new UmaDevKit.UmaOperationListener() {
            @Override
            public void onSuccess(int statusCode, Intent data) {
                if (operationListener == null) {
                    finishWithCode(UmaStatusCode.UMA_CLIENT_INTERNAL_ERROR.getCode());
                    return;
                }

                operationListener.onSuccess(statusCode, data);
                finish();
            }

            @Override
            public void onFailure(int errCode, String respMessage) {
                if (operationListener == null) {
                    finishWithCode(UmaStatusCode.UMA_CLIENT_INTERNAL_ERROR.getCode());
                    return;
                }

                operationListener.onFailure(errCode, respMessage);
                finish();
            }

            @Override
            public void onCancel() {
                if (operationListener == null) {
                    finishWithCode(UmaStatusCode.UMA_CLIENT_INTERNAL_ERROR.getCode());
                    return;
                }

                operationListener.onCancel();
                finish();
            }
        };

        // Extras are read by fixed keys; "username" fills userId, and "serviceId" fills the value
        // named siteName.
        String operationCode = intent.getStringExtra("operation");
        String organization = intent.getStringExtra("organization");
        String system = intent.getStringExtra("system");
        String userId = intent.getStringExtra("username");
        String deviceId = intent.getStringExtra("deviceId");
        String siteName = intent.getStringExtra("serviceId");
        ArrayList<String> targetAuthenticators = intent.getStringArrayListExtra("authenticators");
        String clientId = intent.getStringExtra("clientId");
        String systemTypeCode = intent.getStringExtra("systemTypeCode");
        String authorizationCode = intent.getStringExtra("authorizationCode");
        String requestSignMessage = intent.getStringExtra("requestSignMessage");

        String messageConverterKey = intent.getStringExtra("OPERATION_KEY_MESSAGE_CONVERTER_KEY");

        // The converter is taken from UmaOperationHolder by its key and may be null, in which case
        // createApi leaves response bodies unchanged.
        MessageConverter messageConverter = UmaOperationHolder.takeMessageConverter(messageConverterKey);
        NetworkMessage networkMessage = buildNetworkMessage(intent);

        final String biometricsKey = intent.getStringExtra("OPERATION_KEY_BIO_AUTHENTICATION_KEY");

        UmaParameters parameters = new UmaParameters(operationCode, organization, system, userId,
                deviceId, siteName, targetAuthenticators, clientId);
        parameters.setRequestSignMessage(requestSignMessage);
        parameters.setSystemTypeCode(systemTypeCode);

        // Operation codes are "10" register, "20" or "21" authenticate, "40" deregister and "90"
        // account. Any other code finishes with an internal error before an operation is built.
        // Only the register branch registers the biometrics receiver.
        switch (operationCode) {
            case "10": // register
                parameters.setAuthorizationCode(authorizationCode);
                this.operation = new UmaRegisterOperation(networkMessage, this, parameters, operationCommonListener,
                        messageConverter);
                ((UmaRegisterOperation)this.operation).registerBiometricsReceiver(biometricsKey);

                break;

            case "20":
            case "21": // authenticate
                this.operation = new UmaAuthenticateOperation(networkMessage, this, parameters, operationCommonListener,
                        messageConverter);

                break;

            case "40": // deregister
                this.operation = new UmaDeregisterOperation(networkMessage, this, parameters, operationCommonListener,
                        messageConverter);

                break;

            case "90": // account
                this.operation = new AccountOperation(networkMessage, this, parameters, operationCommonListener, messageConverter);
                break;

            default:
                finishWithCode(UmaStatusCode.UMA_CLIENT_INTERNAL_ERROR.getCode());
                return;
        }

        // Starts the first network round; later progress arrives through listener callbacks and
        // onActivityResult.
        this.operation.processOperationRequest();
    }

    @NonNull
    private NetworkMessage buildNetworkMessage(Intent intent) {
        String base = intent.getStringExtra("base_url");
        String request = intent.getStringExtra("request_path");
        String requestParam = intent.getStringExtra("request_param");
        String response = intent.getStringExtra("response_path");
        String responseParam = intent.getStringExtra("response_param");

        NetworkMessage networkMessage = new NetworkMessage(base, request, response);

        if (requestParam != null) {
            networkMessage.setRequestParam(requestParam);
        }
        if (responseParam != null) {
            networkMessage.setResponseParam(responseParam);
        }
        return networkMessage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Error result from the UAF client
        if (Activity.RESULT_OK != resultCode) {

            int errorCode = UafClient.getErrorCode(data);
            String errorMessage = "UAF not defined error.";

            switch (errorCode) {
                case 3:
                    operation.listener.onCancel();
                    return; // User cancelled error.

                case 5:
                    errorCode = UmaStatusCode.UMA_CLIENT_NO_SUITABLE_AUTHENTICATOR.getCode();
                    errorMessage = "No suitable authenticator";
                    break;

                case 7:
                    errorCode = UmaStatusCode.UMA_CLIENT_UNTRUSTED_FACET_ID.getCode();
                    errorMessage = "untrusted facet id";
                    break;

                case 4:
                    errorCode = UmaStatusCode.UMA_CLIENT_UNSUPPORTED_VERSION.getCode();
                    errorMessage = "unsupported version ";
                    break;

                case 2:
                    errorCode = UmaStatusCode.UMA_CLIENT_INSECURE_TRANSPORT.getCode();
                    errorMessage = "insecure transport error";
                    break;

                case 255:
                    errorCode = UmaStatusCode.UMA_CLIENT_UNKNOWN.getCode();
                    break;

                case 1:
                    errorCode =  UmaStatusCode.UMA_CLIENT_WAIT_USER_ACTION.getCode();
                    errorMessage = "client waiting user action";
                    break;

                case 6:
                    errorCode =  UmaStatusCode.UMA_CLIENT_PROTOCOL_ERROR.getCode();
                    errorMessage = "client protocol error";
                    break;

                default:
                    errorCode = UmaStatusCode.UMA_CLIENT_UNKNOWN.getCode();
            }

            this.operation.listener.onFailure(errorCode, errorMessage);
            return;
        }

        // On an OK result, request codes "10", "20", "21" and "90" hand the data to the operation;
        // any other code is ignored here.
        switch (String.valueOf(requestCode)) {
            case "10":
            case "20":
            case "21":
                operation.processOperationResponse(data);
                break;

            case "90":
                operation.processOperationResponse(data);
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so back press does not finish the activity by itself; the
        // activity closes only when a listener outcome finishes it.
        if(this.operation != null){
            this.operation.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground also cancels the operation, which reaches the pass manager when
        // pass is active.
        if(this.operation != null){
            this.operation.cancel();
        }
    }

}
