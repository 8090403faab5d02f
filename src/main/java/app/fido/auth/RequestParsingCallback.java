/*
 * Function object that takes the server's request message as a string and has fido parse it for
 * the bridge's current operation type. The parse result reaches the wrapped callback through a
 * RequestResultHandler bound to the main looper. A null message, or a throw while starting the
 * parse, instead sends the callback a FidoResult with status NONE.
 */
package app.fido.auth;

import android.os.Looper;

import com.crosscert.fidota.Fido;
import com.crosscert.fidota.common.Constants;
import com.crosscert.fidota.error.FidoResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RequestParsingCallback extends Lambda implements Function1 {
    public final FidoAuthBridge manager;
    /**
     * Receives the FidoResult, either from the handler or directly when parsing cannot start.
     */
    public final Function1<FidoResult, Unit> callback;

    public RequestParsingCallback(FidoAuthBridge fidoAuthBridge, Function1<? super FidoResult, Unit> function) {
        super(1);
        this.manager = fidoAuthBridge;
        this.callback = (Function1<FidoResult, Unit>) function;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Unit handled = null;
        Function1<FidoResult, Unit> function = this.callback;
        if (str != null) {
            FidoAuthBridge fidoAuthBridge = this.manager;
            try {
                // A registration must first pass checkVerificationSupported; if it does not,
                // nothing is parsed and the callback is not invoked here. Other operation types
                // skip this check.
                if (fidoAuthBridge.operationType != Constants.OperationType.REQ_REGISTRATION || FidoAuthBridge.checkVerificationSupported(fidoAuthBridge, str)) {

                    // The handler is created with the main looper and wraps the same callback.
                    RequestResultHandler requestResultHandler = new RequestResultHandler(fidoAuthBridge, function, Looper.getMainLooper());

                    Fido fido = fidoAuthBridge.fido;
                    // Without fido, no parse starts and the callback is never invoked.
                    if (fido != null) {
                        fido.requestMessageResultParsing(str, fidoAuthBridge.operationType, requestResultHandler, null);
                    }
                }
            } catch (Throwable th) {
                StringBuilder sb2 = new StringBuilder("Response parsing fail - reqMsgResultParsing : ");
                sb2.append(str);
                // The failure text ends with the raw message, placed after "reqMsgResultParsing :
                // ".
                function.invoke(new FidoResult(Constants.ResponseStatusCode.NONE.value(), sb2.toString()));
            }
            handled = Unit.INSTANCE;
        }
        if (handled == null) {
            // A null message gives status NONE with an empty text.
            function.invoke(new FidoResult(Constants.ResponseStatusCode.NONE.value(), ""));
        }
        return Unit.INSTANCE;
    }
}
