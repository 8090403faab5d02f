/*
 * Receives the biometric authenticator's outcome for the shared FidoAuthBridge and turns it into a
 * call to finishOperation. On a failure that ends the operation, it cancels the pending
 * identification and reports FAIL with the code and message. On success, it takes the response map
 * from the biometric manager and hands it to sendToServer. A ResponseParsingCallback then reads
 * the parsed server reply to choose SUCCESS or FAIL. The bridge's biometricMgr is read only when a
 * callback arrives, so it may be null, and each use checks it.
 */
package app.fido.auth;

import com.crosscert.fidota.auth.BiometricMgr;
import com.crosscert.fidota.auth.OnFIDOListener;
import com.crosscert.fidota.error.FidoErrorDefine;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResultCode;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Objects;

public final class FingerprintAuthListener implements OnFIDOListener {
    /**
     * Bridge whose managers, sendToServer and finishOperation are used by both callbacks; it is
     * set once in the constructor.
     */
    public final FidoAuthBridge manager;

    public FingerprintAuthListener(FidoAuthBridge fidoAuthBridge) {
        this.manager = fidoAuthBridge;
    }

    @Override
    public final void onFIDOFail(int i, String str) {
        // These codes do not end the operation
        if (i == 102 || i == 109 || i == 120 || i == 121 || i == 122) {
            // Returning here skips both the cancel call and finishOperation, so these codes
            // produce no result from this listener.
            return;
        }
        FidoAuthBridge fidoAuthBridge = this.manager;
        BiometricMgr biometricMgr = fidoAuthBridge.biometricMgr;
        if (biometricMgr != null) {
            // Stops the pending identification before the failure is reported.
            biometricMgr.cancelAuthenticationIdentify();
        }
        // The message reads "[code] text"; for example, code 5 with "timeout" gives "[5] timeout".
        StringBuilder sb = new StringBuilder("[");
        sb.append(i);
        sb.append("] ");
        sb.append(str);
        fidoAuthBridge.finishOperation(FidoResultCode.FAIL, sb.toString());
    }

    @Override
    public final void onFIDOSuccess() {
        FidoAuthBridge fidoAuthBridge = this.manager;
        HashMap hashMap;
        // Any throw while fetching the response map is caught below and reported as FAIL with the
        // throwable's message, or with an empty string when it has none.
        try {
            BiometricMgr biometricMgr = fidoAuthBridge.biometricMgr;
            hashMap = null;
            HashMap<String, Object> afterOperationSuccess;
            if (biometricMgr != null) {
                afterOperationSuccess = biometricMgr.afterOperationSuccess();
            } else {
                afterOperationSuccess = null;
            }
            // Only a HashMap result is kept; a null from a missing manager leaves hashMap null.
            if (afterOperationSuccess instanceof HashMap) {
                hashMap = afterOperationSuccess;
            }
            Intrinsics.checkNotNullExpressionValue(fidoAuthBridge.TAG, "access$getTAG$p(...)");
            Objects.toString(hashMap);
        } catch (Throwable throwable) {
            FidoResultCode fidoResultCode = FidoResultCode.FAIL;
            String message = throwable.getMessage();
            if (message == null) {
                message = "";
            }
            fidoAuthBridge.finishOperation(fidoResultCode, message);
            return;
        }
        // With no map, neither a server call nor finishOperation happens in this method.
        if (hashMap != null) {
            fidoAuthBridge.sendToServer(hashMap, new ResponseParsingCallback(fidoAuthBridge, result -> {
                Intrinsics.checkNotNullParameter(result, "result");
                // Only NO_ERROR counts as success, with the post data (or "" when null) as the
                // result text; any other code reports "[errCode] errMessage".
                if (result.errCode == FidoErrorDefine.ErrorCode.NO_ERROR.value()) {
                    fidoAuthBridge.finishOperation(FidoResultCode.SUCCESS, result.postData == null ? "" : result.postData);
                } else {
                    StringBuilder sb = new StringBuilder("[");
                    sb.append(result.errCode);
                    sb.append("] ");
                    sb.append(result.errMessage);
                    fidoAuthBridge.finishOperation(FidoResultCode.FAIL, sb.toString());
                }
                // Unit is the return value that the Kotlin function type requires.
                return Unit.INSTANCE;
            }));
        }
    }
}
