// Stand-in for the CrossCert FIDO TA library (com.crosscert.fidota), a vendor SDK no registry serves:
// its error codes, with only the members the app calls.
package com.crosscert.fidota.error;

public final class FidoErrorDefine {
    public enum ErrorCode {
        NO_ERROR(0), NOT_INITIALIZED(1001), LICENSE_INVALID(1002);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int value() {
            return code;
        }
    }
}
