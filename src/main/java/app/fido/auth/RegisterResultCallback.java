/*
 * Receives the FidoResult for a registration request, or null when sendRequest could not generate
 * or send it. A non-null result starts the registration step for the authenticator in the
 * parameter; a null result ends the operation with FAIL.
 */
package app.fido.auth;

import com.crosscert.fidota.error.FidoResult;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoParameter;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResultCode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RegisterResultCallback extends Lambda implements Function1 {
    public final FidoParameter parameter;
    public final FidoAuthBridge owner;

    public RegisterResultCallback(FidoAuthBridge owner, FidoParameter parameter) {
        super(1);
        this.parameter = parameter;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        FidoResult result = (FidoResult) obj;
        Unit handled;
        // Unlike the authentication callback, this one does not check the error code: any non-null
        // result starts the verification manager.
        if (result != null) {
            switch (this.parameter.getAuthenticator()) {
                case FINGER_PRINT:
                    FidoAuthBridge.startBiometric(this.owner);
                    break;
                case PATTERN:
                    FidoAuthBridge.startPattern(this.owner, this.parameter.getPassCode());
                    break;
                case PIN:
                    FidoAuthBridge.startPasscode(this.owner, this.parameter.getPassCode());
                    break;
            }

            handled = Unit.INSTANCE;
        } else {
            handled = null;
        }

        // A null result means no request reached the server, so the operation ends with FAIL and
        // the bridge goes back to READY.
        if (handled == null) {
            FidoAuthBridge.finishWithCode(this.owner, FidoResultCode.FAIL);
        }

        return Unit.INSTANCE;
    }
}
