/*
 * Receives the FidoResult for a deregistration request and passes its string form to the library's
 * deregistration step, with a handler on the main looper so its messages are handled on the UI
 * thread. A null result fails the operation instead.
 */
package app.fido.auth;

import android.os.Looper;

import com.crosscert.fidota.Fido;
import com.crosscert.fidota.error.FidoResult;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResultCode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class DeregisterResultCallback extends Lambda implements Function1 {
    public final FidoAuthBridge owner;

    public DeregisterResultCallback(FidoAuthBridge owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        FidoResult result = (FidoResult) obj;
        FidoAuthBridge owner = this.owner;
        Objects.toString(result);
        Unit handled;
        if (result != null) {
            String message = result.toString();
            DeregisterHandler handler = new DeregisterHandler(owner, Looper.getMainLooper());
            Fido fido = owner.fido;
            if (fido != null) {
                fido.deRegistrationExecute(message, handler);
            }
            handled = Unit.INSTANCE;
        } else {
            handled = null;
        }

        // Only the null case finishes the operation here, with FAIL and an empty assertion.
        if (handled == null) {
            owner.finishOperation(FidoResultCode.FAIL, "");
        }
        return Unit.INSTANCE;
    }
}
