/*
 * Kotlin function object that runs with the FidoResult of a parsed registration request. For the
 * fingerprint authenticator, it asks fido to build the registration response message, choosing the
 * plain or certificate variant from Constants.getFidoType(). It then takes the response map from
 * that result, passes it to sendToServer, and finishes the operation from the parsed reply. A null
 * input finishes with FAIL and an empty message. Any other authenticator makes no finishOperation
 * call here.
 */
package app.fido.auth;

import com.crosscert.fidota.Fido;
import com.crosscert.fidota.common.Constants;
import com.crosscert.fidota.error.FidoErrorDefine;
import com.crosscert.fidota.error.FidoResult;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoParameter;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResultCode;

import app.notification.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.Objects;

/**
 * Extends Lambda with arity 1, so it can be passed wherever a one-argument Kotlin function is
 * expected.
 */
public final class RegistrationMessageGenerator extends Lambda implements Function1 {
    public final FidoAuthBridge manager;
    /**
     * Supplies the authenticator kind that selects the branch in invoke.
     */
    public final FidoParameter parameter;

    public RegistrationMessageGenerator(FidoAuthBridge manager, FidoParameter parameter) {
        super(1);
        this.manager = manager;
        this.parameter = parameter;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast without a check, so a value that is not a FidoResult throws
        // ClassCastException here.
        FidoResult fidoResult = (FidoResult) obj;
        FidoAuthBridge fidoAuthBridge = this.manager;
        Intrinsics.checkNotNullExpressionValue(fidoAuthBridge.TAG, "access$getTAG$p(...)");
        Objects.toString(fidoResult);
        HashMap hashMap = null;
        // Stays null only when fidoResult is null, which leads to the FAIL at the end.
        Object handled = null;
        if (fidoResult != null) {
            switch (this.parameter.getAuthenticator()) {
                case FINGER_PRINT:
                    StringBuilder sb = new StringBuilder("genResMsgForReg() FidoType: ");
                    sb.append(Constants.getFidoType());
                    Logger.log(sb.toString());
                    FidoResult registrationResult;
                    // Type 0 selects generateResponseMessageForRegistration; any other value
                    // selects the Cert variant.
                    if (Constants.getFidoType() == 0) {
                        Fido fido = fidoAuthBridge.fido;
                        if (fido != null) {
                            registrationResult = fido.generateResponseMessageForRegistration();
                        } else {
                            registrationResult = null;
                        }
                    } else {
                        Fido fido = fidoAuthBridge.fido;
                        if (fido != null) {
                            registrationResult = fido.generateResponseMessageForRegistrationCert();
                        } else {
                            registrationResult = null;
                        }
                    }
                    // A null result (from a missing fido) or any error code falls through to FAIL
                    // with an empty message.
                    if (registrationResult != null && registrationResult.getErrCode() == FidoErrorDefine.ErrorCode.NO_ERROR.value()) {
                        // The map is looked up in resultSparse under the value of the
                        // REG_RESPONSE_MSG key, and only a HashMap entry is taken.
                        Object obj2 = registrationResult.resultSparse.get(FidoResult.FidoResultKey.REG_RESPONSE_MSG.value());
                        if (obj2 instanceof HashMap) {
                            hashMap = (HashMap) obj2;
                            handled = hashMap;
                        }
                        // Only NO_ERROR from the server reply counts as success, with null post
                        // data replaced by an empty string; other codes report FAIL.
                        fidoAuthBridge.sendToServer(hashMap, new ResponseParsingCallback(fidoAuthBridge, sendToServerResult -> {
                            Intrinsics.checkNotNullParameter(sendToServerResult, "result");
                            if (sendToServerResult.errCode != FidoErrorDefine.ErrorCode.NO_ERROR.value()) {
                                fidoAuthBridge.finishOperation(FidoResultCode.FAIL, "[" + sendToServerResult.errCode + "] " + sendToServerResult.errMessage);
                                return Unit.INSTANCE;
                            }

                            FidoResultCode fidoResultCode = FidoResultCode.SUCCESS;
                            String str = sendToServerResult.postData;
                            if (str == null) {
                                str = "";
                            }
                            fidoAuthBridge.finishOperation(fidoResultCode, str);
                            return Unit.INSTANCE;
                        }));
                        // Breaking here skips the FAIL call below, so the outcome arrives only
                        // through the server callback.
                        break;
                    }
                    fidoAuthBridge.finishOperation(FidoResultCode.FAIL, "");
                    break;

                default:
                    break;
            }
            // Any non-null input counts as handled, including other authenticators, so the FAIL
            // below is reserved for a null result.
            handled = Unit.INSTANCE;
        }
        if (handled == null) {
            this.manager.finishOperation(FidoResultCode.FAIL, "");
        }
        // Outcomes are reported through finishOperation, not through this Unit return value.
        return Unit.INSTANCE;
    }
}
