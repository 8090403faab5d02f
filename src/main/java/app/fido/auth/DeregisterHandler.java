package app.fido.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResultCode;
import com.crosscert.fidota.error.FidoErrorDefine;
import com.crosscert.fidota.error.FidoResult;

/** Receives the FIDO library's local deregistration result and ends the bridge's operation. */
public final class DeregisterHandler extends Handler {
    public final FidoAuthBridge bridge;

    public DeregisterHandler(FidoAuthBridge bridge, Looper looper) {
        super(looper);
        this.bridge = bridge;
    }

    @Override
    public void handleMessage(Message msg) {
        FidoResult result = msg.obj instanceof FidoResult ? (FidoResult) msg.obj : null;
        if (result != null && result.getErrCode() == FidoErrorDefine.ErrorCode.NO_ERROR.value()) {
            bridge.finishOperation(FidoResultCode.SUCCESS, "");
        } else {
            bridge.finishOperation(FidoResultCode.FAIL, result == null ? "" : "[" + result.errCode + "] " + result.errMessage);
        }
    }
}
