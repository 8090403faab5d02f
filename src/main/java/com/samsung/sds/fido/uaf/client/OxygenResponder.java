package com.samsung.sds.fido.uaf.client;

import android.content.ComponentName;

import com.samsung.sds.fido.uaf.client.asm.callback.AsmOperationCallback;
import com.samsung.sds.fido.uaf.client.operation.ClientOperationCallback;
import com.samsung.sds.fido.uaf.client.ui.AuthenticatorInfoMessage;

import java.util.List;

/**
 * What a client operation needs from its host (OxygenActivity or OxygenBridge): talk to the ASM,
 * let the user pick an authenticator, and deliver the result.
 */
public interface OxygenResponder {
    void finishAsmActivity();
    void sendAsmRequest(String asmRequest, ComponentName componentName, AsmOperationCallback asmOperationCallback);
    void sendErrorCode(short errorCode, Integer statusCode);
    void sendProtocolResponse(String protocolResponse);
    void showAuthenticatorSelector(List<AuthenticatorInfoMessage> authenticatorInfos, ClientOperationCallback operationCallback);
}
