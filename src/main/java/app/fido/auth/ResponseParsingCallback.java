/*
 * Function object that takes the server's reply to a sent response message and has fido parse it
 * for the bridge's current operation type. It reports through a RequestResultHandler created with
 * the main looper. The wrapped callback, which the three listeners and the registration generator
 * supply, receives the resulting FidoResult. A null reply, or a throw while starting the parse,
 * gives the callback a status NONE result instead.
 */
package app.fido.auth;

import android.os.Looper;

import com.crosscert.fidota.Fido;
import com.crosscert.fidota.common.Constants;
import com.crosscert.fidota.error.FidoResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResponseParsingCallback extends Lambda implements Function1 {
    public final FidoAuthBridge manager;
    /**
     * Receives the parsed FidoResult; the callers use its errCode to choose SUCCESS or FAIL.
     */
    public final Function1<FidoResult, Unit> callback;

    public ResponseParsingCallback(FidoAuthBridge fidoAuthBridge, Function1<? super FidoResult, Unit> function) {
        super(1);
        this.manager = fidoAuthBridge;
        this.callback = (Function1<FidoResult, Unit>) function;

    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Function1<FidoResult, Unit> function = this.callback;
        Unit handled = null;
        if (str != null) {
            FidoAuthBridge fidoAuthBridge = this.manager;
            try {
                // The same handler type as in request parsing is used here, bound to the main
                // looper.
                RequestResultHandler responseResultHandler = new RequestResultHandler(fidoAuthBridge, function, Looper.getMainLooper());
                fidoAuthBridge.getClass();
                Fido fido = fidoAuthBridge.fido;
                // Without fido, no parse starts and the callback is never invoked.
                if (fido != null) {
                    fido.responseMessageResultParsing(str, fidoAuthBridge.operationType, responseResultHandler);
                }
            } catch (Throwable th) {
                StringBuilder sb2 = new StringBuilder("Response parsing fail - resMsgResultParsing : ");
                sb2.append(str);
                // The failure text carries the raw reply after "resMsgResultParsing : ".
                function.invoke(new FidoResult(Constants.ResponseStatusCode.NONE.value(), sb2.toString()));
            }
            handled = Unit.INSTANCE;
        }
        if (handled == null) {
            // A null reply gives status NONE with an empty text.
            function.invoke(new FidoResult(Constants.ResponseStatusCode.NONE.value(), ""));
        }
        return Unit.INSTANCE;
    }
}
