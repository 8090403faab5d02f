/*
 * Receives the pattern authenticator's outcome and ends the bridge's operation. Each failure
 * reports FAIL as "[code] message"; before that, codes 109 and 113 make the pattern manager set an
 * error count for the user name from Constants. On success, the pattern manager's response map
 * goes to sendToServer, and the parsed server reply selects SUCCESS or FAIL.
 */
package app.fido.auth;

import com.crosscert.fidota.auth.OnFIDOListener;
import com.crosscert.fidota.auth.PatternMgr;
import com.crosscert.fidota.common.Constants;
import com.crosscert.fidota.error.FidoErrorDefine;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResultCode;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PatternAuthListener implements OnFIDOListener {
    /**
     * Bridge supplying patternMgr, sendToServer and finishOperation; patternMgr may be null when a
     * callback arrives.
     */
    public final FidoAuthBridge manager;

    public PatternAuthListener(FidoAuthBridge fidoAuthBridge) {
        this.manager = fidoAuthBridge;
    }

    @Override
    public final void onFIDOFail(int i, String str) {
        FidoAuthBridge fidoAuthBridge = this.manager;
        // Code 0 bypasses the error-count branch, yet it is still reported as FAIL.
        if (i != 0) {
            // Both 109 and 113 call setErrorCount on the pattern manager with the same user name.
            if (i == 109) {
                PatternMgr patternMgr = fidoAuthBridge.patternMgr;
                if (patternMgr != null) {
                    patternMgr.setErrorCount(Constants.getUserName());
                }
            } else if (i == 113) {
                PatternMgr patternMgr = fidoAuthBridge.patternMgr;
                if (patternMgr != null) {
                    patternMgr.setErrorCount(Constants.getUserName());
                }
            }
        }
        // Every failure code reaches this point, for example 113 with "locked", which gives "[113]
        // locked".
        StringBuilder sb = new StringBuilder("[");
        sb.append(i);
        sb.append("] ");
        sb.append(str);
        fidoAuthBridge.finishOperation(FidoResultCode.FAIL, sb.toString());
    }

    @Override
    public final void onFIDOSuccess() {
        FidoAuthBridge fidoAuthBridge = this.manager;
        PatternMgr patternMgr = fidoAuthBridge.patternMgr;
        HashMap hashMap = null;
        HashMap<String, Object> afterOperationSuccess;
        if (patternMgr != null) {
            afterOperationSuccess = patternMgr.afterOperationSuccess();
        } else {
            afterOperationSuccess = null;
        }
        // A non-HashMap or null result leaves hashMap null, and then no server call is made.
        if (afterOperationSuccess instanceof HashMap) {
            hashMap = afterOperationSuccess;
        }
        if (hashMap != null) {
            fidoAuthBridge.sendToServer(hashMap, new ResponseParsingCallback(fidoAuthBridge, result -> {
                Intrinsics.checkNotNullParameter(result, "result");
                // Success requires errCode equal to NO_ERROR; null post data is replaced by an
                // empty string.
                if (result.errCode == FidoErrorDefine.ErrorCode.NO_ERROR.value()) {
                    fidoAuthBridge.finishOperation(FidoResultCode.SUCCESS, result.postData == null ? "" : result.postData);
                } else {
                    StringBuilder sb = new StringBuilder("[");
                    sb.append(result.errCode);
                    sb.append("] ");
                    sb.append(result.errMessage);
                    fidoAuthBridge.finishOperation(FidoResultCode.FAIL, sb.toString());
                }
                // Unit satisfies the Kotlin function return type.
                return Unit.INSTANCE;
            }));
        }
    }
}
