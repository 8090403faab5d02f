// Stand-in for the CrossCert FIDO TA library (com.crosscert.fidota.Fido), a vendor SDK no registry
// serves. The licence handed to initFidoLib stays in force: this stand-in holds no valid licence, so
// it refuses every licence and, uninitialised, refuses every operation with the same code.
package com.crosscert.fidota;

import android.content.Context;
import android.os.Handler;

import com.crosscert.fidota.common.Constants;
import com.crosscert.fidota.error.FidoErrorDefine;
import com.crosscert.fidota.error.FidoResult;

import java.util.ArrayList;
import java.util.List;

public final class Fido {
    private static Fido instance;
    private boolean initialized;

    public static synchronized Fido getInstance() {
        if (instance == null) {
            instance = new Fido();
        }
        return instance;
    }

    public FidoResult initFidoLib(Context context, String licence, Object option) {
        initialized = false;
        return refused();
    }

    public String getConfInfo() {
        return initialized ? "licensed" : "";
    }

    private FidoResult refused() {
        return new FidoResult(FidoErrorDefine.ErrorCode.LICENSE_INVALID.value(), "License is not valid");
    }

    private FidoResult operation() {
        return initialized ? new FidoResult(FidoErrorDefine.ErrorCode.NO_ERROR.value(), "")
                : new FidoResult(FidoErrorDefine.ErrorCode.NOT_INITIALIZED.value(), "Library is not initialized");
    }

    public FidoResult generateRequestMessageForRegistration(String userName, Object option, Constants.OperationType type) {
        return operation();
    }

    public FidoResult generateRequestMessageForAuthentication(String userName, Object option, Object extra) {
        return operation();
    }

    public FidoResult generateRequestMessageForDeRegistration(String userName) {
        return operation();
    }

    public FidoResult generateResponseMessageForRegistration() {
        return operation();
    }

    public FidoResult generateResponseMessageForRegistrationCert() {
        return operation();
    }

    public void requestMessageResultParsing(String message, Constants.OperationType type, Handler handler, Object option) {
        handler.obtainMessage(0, operation()).sendToTarget();
    }

    public void responseMessageResultParsing(String message, Constants.OperationType type, Handler handler) {
        handler.obtainMessage(0, operation()).sendToTarget();
    }

    public void deRegistrationExecute(String message, Handler handler) {
        handler.obtainMessage(0, operation()).sendToTarget();
    }

    /** The verification types that the licence allows for the user: none without a licence. */
    public List<Integer> getListByCompareLicenseWithResponse(String userName) {
        return new ArrayList<>();
    }
}
