package app.fido.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.crosscert.fidota.error.FidoResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Receives the FIDO library's request or response parse result on the given looper and hands it to the callback. */
public final class RequestResultHandler extends Handler {
    public final FidoAuthBridge bridge;
    public final Function1<FidoResult, Unit> callback;

    public RequestResultHandler(FidoAuthBridge bridge, Function1<FidoResult, Unit> callback, Looper looper) {
        super(looper);
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.invoke(msg.obj instanceof FidoResult ? (FidoResult) msg.obj : null);
    }
}
