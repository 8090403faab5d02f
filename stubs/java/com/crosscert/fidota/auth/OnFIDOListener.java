// Stand-in for the CrossCert FIDO TA library (com.crosscert.fidota): the local authenticator's result listener.
package com.crosscert.fidota.auth;

public interface OnFIDOListener {
    void onFIDOSuccess();

    void onFIDOFail(int code, String message);
}
