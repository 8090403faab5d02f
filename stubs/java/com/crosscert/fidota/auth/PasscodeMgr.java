// Stand-in for the CrossCert FIDO TA library (com.crosscert.fidota.auth.PasscodeMgr), a local authenticator.
// Without a licensed library it verifies nothing: each operation reports the licence failure.
package com.crosscert.fidota.auth;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public final class PasscodeMgr {
    public static final int LICENSE_INVALID = 1002;
    private final OnFIDOListener listener;
    private int errorCount;

    public PasscodeMgr(Context context, Intent intent, OnFIDOListener listener) {
        this.listener = listener;
    }

    private void refuse() {
        listener.onFIDOFail(LICENSE_INVALID, "License is not valid");
    }

    public void resumeProc() {
        refuse();
    }

    public void pauseProc() {
    }

    public void cancelAuthenticationIdentify() {
    }

    public HashMap<String, Object> afterOperationSuccess() {
        return null;
    }

    public void setErrorCount(String userName) {
        errorCount++;
    }

    public void passcodeRegistration(String passcode) {
        refuse();
    }

    public void passcodeAuthentication(String passcode) {
        refuse();
    }
}
