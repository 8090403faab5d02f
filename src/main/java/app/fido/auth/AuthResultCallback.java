/*
 * Receives the FidoResult for an authentication request, or null when sendRequest could not
 * generate or send it. On success it starts the verification manager for the authenticator in the
 * parameter. On a library error code or a null result it ends the owner's operation with FAIL.
 */
package app.fido.auth;

import com.crosscert.fidota.error.FidoErrorDefine;
import com.crosscert.fidota.error.FidoResult;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoParameter;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResultCode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AuthResultCallback extends Lambda implements Function1 {
    public final FidoParameter parameter;
    public final FidoAuthBridge owner;

    public AuthResultCallback(FidoAuthBridge owner, FidoParameter parameter) {
        super(1);
        this.parameter = parameter;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        FidoResult result = (FidoResult) obj;
        Unit handled;
        if (result != null) {
            // Only a NO_ERROR code moves on to user verification; any other code fails the whole
            // operation at once.
            if (result.getErrCode() == FidoErrorDefine.ErrorCode.NO_ERROR.value()) {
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
            } else {
                FidoAuthBridge.finishWithCode(this.owner, FidoResultCode.FAIL);
            }

            handled = Unit.INSTANCE;
        } else {
            handled = null;
        }

        // A null result means the request message was never produced or sent. finishWithCode
        // resets the bridge to READY and reports FAIL to the caller.
        if (handled == null) {
            FidoAuthBridge.finishWithCode(this.owner, FidoResultCode.FAIL);
        }

        return Unit.INSTANCE;
    }
}
