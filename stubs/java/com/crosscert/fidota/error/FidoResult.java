// Stand-in for the CrossCert FIDO TA library (com.crosscert.fidota): a result with its code, message
// and the messages it carries under FidoResultKey values.
package com.crosscert.fidota.error;

import android.util.SparseArray;

public class FidoResult {
    public int errCode;
    public String errMessage;
    public String postData;
    public final SparseArray<Object> resultSparse = new SparseArray<>();

    public FidoResult(int errCode, String errMessage) {
        this.errCode = errCode;
        this.errMessage = errMessage;
    }

    public int getErrCode() {
        return errCode;
    }

    public enum FidoResultKey {
        REG_REQUEST_MSG(1), AUTH_REQUEST_MSG(2), DEREG_REQUEST_MSG(3), REG_RESPONSE_MSG(4);

        private final int key;

        FidoResultKey(int key) {
            this.key = key;
        }

        public int value() {
            return key;
        }
    }

    @Override
    public String toString() {
        return "[" + errCode + "] " + errMessage;
    }
}
