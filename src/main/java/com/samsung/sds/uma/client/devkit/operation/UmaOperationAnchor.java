/*
 * Starts a server operation from the fields of an Intent. It takes the caller's listener and
 * message converter out of UmaOperationHolder using keys carried in the Intent, and builds the
 * UmaParameters and NetworkMessage from its extras. It then picks an operation class by the
 * "operation" code and runs its processOperationRequest. Every result comes back through one
 * wrapping listener, which first clears the holder's operating flag and then forwards to the
 * caller's listener held in a static field.
 */
package com.samsung.sds.uma.client.devkit.operation;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.sds.uma.client.devkit.UmaDevKit.UmaOperationListener;
import com.samsung.sds.uma.client.devkit.UmaParameters;
import com.samsung.sds.uma.client.devkit.util.NetworkMessage;
import com.samsung.sds.uma.client.sdk.common.UmaStatusCode;

import java.util.ArrayList;

/**
 * 인증 서버와의 연동을 담당하는 클래스 입니다.
 *
 * operation 파라미터 값에 따라 각 operation 파라미터에 맞는 operation 클래스를 생성시키고 실행합니다.
 *
 * UmaDevKit.UmaOperationListener을 구현하여 서버와 작업이 완료되는 시점에 UMA 클라이언트로 결과값을 전달합니다.
 */
public class UmaOperationAnchor {
    private final static String TAG = "UmaOperationAnchor";

    /**
     * The caller's listener for the most recent processOperation call. It is static and is
     * replaced on each call.
     */
    private static UmaOperationListener pendingListener;

    /**
     * The wrapper reads pendingListener when the callback fires, not when the wrapper is built, so
     * results go to whichever listener the latest processOperation call took.
     */
    private static UmaOperationListener createOperationListener() {
        return new UmaOperationListener() {
            @Override
            public void onCancel() {
                // The flag is cleared before the null check, so it resets even when no caller
                // listener was registered.
                UmaOperationHolder.setIsOperating(false);
                if (pendingListener == null) return;
                pendingListener.onCancel();
            }

            @Override
            public void onFailure(int code, String message) {
                UmaOperationHolder.setIsOperating(false);
                if (pendingListener == null) return;
                pendingListener.onFailure(code, message);
            }

            @Override
            public void onSuccess(int code, Intent extras) {
                UmaOperationHolder.setIsOperating(false);
                if (pendingListener == null) return;
                pendingListener.onSuccess(code, extras);
            }
        };
    }

    /**
     * UMA Client 에서 전달 받은 operation 파라미터 값을 확인하고 해당 operation 파라미터에 맞는 operation 클래스에서
     * 실제 서버와의 통신을 담당하는 로직을 수행시킵니다.
     *
     * @param context UMA Client sdk 를 활용하기 위한 context 입니다. UmaOperation 의 각각의 operation 클래스에서 서버와의
     *                등록, 인증 동작인 processOperationRequest 를 수행하고  생체 인증시 UAF API를 사용하기 위한
     *                context 입니다.
     * @param parameters UMA Client 에서 상태값을 확인하기 위한 파라미터가 담겨있는 Intent 변수 입니다.
     * @return true 값이 리턴되면 정상입니다. false 값이 리턴 되면 파라미터 값이 비정상입니다.
     */
    public static boolean processOperation(Context context, Intent parameters) {
        if (parameters == null) {
            Log.d(TAG, "Unable to process UMA Operation: No parameters");
            return false;
        }

        UmaOperation umaOperation = null;

        // The take removes the entry from the holder, so a listener key works for one call only. A
        // missing or unknown key yields null, and the wrapper's null checks then drop the results.
        pendingListener = UmaOperationHolder.takeOperationListener(parameters.getStringExtra("OPERATION_KEY_LISTENER_KEY"));
        String key = parameters.getStringExtra("OPERATION_KEY_BIO_AUTHENTICATION_KEY");
        // Operation classes get this wrapper rather than the caller's listener, so that cancel,
        // failure and success all clear the operating flag.
        UmaOperationListener operationListener = createOperationListener();
        // The authorization code is not read by buildParameters. Only the registration case "10"
        // adds it below.
        UmaParameters umaParameters = buildParameters(parameters);
        MessageConverter converter = UmaOperationHolder.takeMessageConverter(parameters.getStringExtra("OPERATION_KEY_MESSAGE_CONVERTER_KEY"));
        NetworkMessage networkMessage = buildNetworkMessage(parameters);

        // Codes "20" and "21" share the authenticate operation. Code "90" builds an
        // AccountOperation with no biometrics receiver.
        switch (parameters.getStringExtra("operation")) {
            case "10":
                String code = parameters.getStringExtra("authorizationCode");
                umaParameters.setAuthorizationCode(code);
                UmaRegisterOperation registerOperation = new UmaRegisterOperation(networkMessage, context, umaParameters, operationListener, converter);
                // The receiver is registered with the Intent's biometrics key before
                // processOperationRequest runs at the end of the method, so broadcasts sent during
                // the operation can reach it.
                registerOperation.registerBiometricsReceiver(key);
                umaOperation = registerOperation;
                break;
            case "20":
            case "21":
                UmaAuthenticateOperation authenticateOperation = new UmaAuthenticateOperation(networkMessage, context, umaParameters, operationListener, converter);
                authenticateOperation.registerBiometricsReceiver(key);
                umaOperation = authenticateOperation;
                break;
            case "40":
                UmaDeregisterOperation deregisterOperation = new UmaDeregisterOperation(networkMessage, context, umaParameters, operationListener, converter);
                deregisterOperation.registerBiometricsReceiver(key);
                umaOperation = deregisterOperation;
                break;
            case "90":
                umaOperation = new AccountOperation(networkMessage, context, umaParameters, operationListener, converter);
                break;
            default:
                // This failure goes straight to the caller's listener, not the wrapper, so the
                // operating flag is left unchanged on an unknown code.
                pendingListener.onFailure(UmaStatusCode.UMA_CLIENT_INTERNAL_ERROR.getCode(), "No matched operation");
                return false;
        }

        // Only reached after a case has assigned umaOperation; the default case returns first.
        umaOperation.processOperationRequest();
        return true;
    }

    @NonNull
    private static NetworkMessage buildNetworkMessage(Intent parameters) {
        String baseUrl = parameters.getStringExtra("base_url");
        String requestPath = parameters.getStringExtra("request_path");
        String requestParam = parameters.getStringExtra("request_param");
        String responsePath = parameters.getStringExtra("response_path");
        String responseParam = parameters.getStringExtra("response_param");

        // The request and response paths are passed in the constructor. The optional params are
        // applied only when the Intent carries them, otherwise NetworkMessage keeps its own
        // values.
        NetworkMessage networkMessage = new NetworkMessage(baseUrl, requestPath, responsePath);

        if (requestParam != null) {
            networkMessage.setRequestParam(requestParam);
        }
        if (responseParam != null) {
            networkMessage.setResponseParam(responseParam);
        }
        return networkMessage;
    }

    /**
     * Copies the identity and routing extras into UmaParameters. "username" in the Intent becomes
     * the user id, and "authenticators" is read as a string list.
     */
    private static UmaParameters buildParameters(Intent parameters) {
        String operation = parameters.getStringExtra("operation");
        String organization = parameters.getStringExtra("organization");
        String system = parameters.getStringExtra("system");
        String userId = parameters.getStringExtra("username");
        String deviceId = parameters.getStringExtra("deviceId");
        String serviceId = parameters.getStringExtra("serviceId");
        ArrayList<String> authenticators = parameters.getStringArrayListExtra("authenticators");
        String clientId = parameters.getStringExtra("clientId");
        String systemTypeCode = parameters.getStringExtra("systemTypeCode");
        String requestSignMessage = parameters.getStringExtra("requestSignMessage");
        UmaParameters umaParameters = new UmaParameters(operation, organization, system, userId, deviceId, serviceId, authenticators, clientId);
        // The system type code set here is what UmaRegisterOperation tests against "B2B" to decide
        // whether a pass check runs first.
        umaParameters.setRequestSignMessage(requestSignMessage);
        umaParameters.setSystemTypeCode(systemTypeCode);
        return umaParameters;
    }
}
