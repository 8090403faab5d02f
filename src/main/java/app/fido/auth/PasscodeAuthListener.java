/*
 * Receives the passcode authenticator's outcome and ends the bridge's operation. Every failure
 * reports FAIL as "[code] message", and codes 109 and 113 first record an error count for the
 * current user name in the passcode manager. Success sends the manager's response map to the
 * server, and the parsed reply then decides between SUCCESS and FAIL.
 */
package app.fido.auth;

import com.crosscert.fidota.auth.OnFIDOListener;
import com.crosscert.fidota.auth.PasscodeMgr;
import com.crosscert.fidota.common.Constants;
import com.crosscert.fidota.error.FidoErrorDefine;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResultCode;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PasscodeAuthListener implements OnFIDOListener {
    /**
     * Bridge set once in the constructor; its passcodeMgr may be null, so each use checks it.
     */
    public final FidoAuthBridge manager;

    public PasscodeAuthListener(FidoAuthBridge fidoAuthBridge) {
        this.manager = fidoAuthBridge;
    }

    @Override
    public final void onFIDOFail(int i, String str) {
        FidoAuthBridge fidoAuthBridge = this.manager;
        // Code 0 skips the error-count step but still reaches the FAIL report below.
        if (i != 0) {
            // Codes 109 and 113 take the same action: setErrorCount with the user name from
            // Constants.
            if (i == 109) {
                PasscodeMgr passcodeMgr = fidoAuthBridge.passcodeMgr;
                if (passcodeMgr != null) {
                    passcodeMgr.setErrorCount(Constants.getUserName());
                }
            } else if (i == 113) {
                PasscodeMgr passcodeMgr = fidoAuthBridge.passcodeMgr;
                if (passcodeMgr != null) {
                    passcodeMgr.setErrorCount(Constants.getUserName());
                }
            }
        }
        // No code returns early in this method, so every failure ends the operation with FAIL.
        StringBuilder sb = new StringBuilder("[");
        sb.append(i);
        sb.append("] ");
        sb.append(str);
        fidoAuthBridge.finishOperation(FidoResultCode.FAIL, sb.toString());
    }

    @Override
    public final void onFIDOSuccess() {
        FidoAuthBridge fidoAuthBridge = this.manager;
        PasscodeMgr passcodeMgr = fidoAuthBridge.passcodeMgr;
        HashMap hashMap = null;
        HashMap<String, Object> afterOperationSuccess;
        if (passcodeMgr != null) {
            afterOperationSuccess = passcodeMgr.afterOperationSuccess();
        } else {
            afterOperationSuccess = null;
        }
        // Only a HashMap is kept; a null manager or a null result leaves hashMap null, and then
        // nothing is sent.
        if (afterOperationSuccess instanceof HashMap) {
            hashMap = afterOperationSuccess;
        }
        if (hashMap != null) {
            fidoAuthBridge.sendToServer(hashMap, new ResponseParsingCallback(fidoAuthBridge, result -> {
                Intrinsics.checkNotNullParameter(result, "result");
                // NO_ERROR yields SUCCESS with the post data, or "" when it is null; any other
                // code yields FAIL with "[errCode] errMessage".
                if (result.errCode == FidoErrorDefine.ErrorCode.NO_ERROR.value()) {
                    fidoAuthBridge.finishOperation(FidoResultCode.SUCCESS, result.postData == null ? "" : result.postData);
                } else {
                    StringBuilder sb = new StringBuilder("[");
                    sb.append(result.errCode);
                    sb.append("] ");
                    sb.append(result.errMessage);
                    fidoAuthBridge.finishOperation(FidoResultCode.FAIL, sb.toString());
                }
                // Returns Unit, as the Kotlin function type requires.
                return Unit.INSTANCE;
            }));
        }
    }
}
