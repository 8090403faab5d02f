// Stand-in for the CrossCert FIDO TA library (com.crosscert.fidota.auth.FidoUtil): the user's chosen
// verification method and what the device offers (fingerprint when one is enrolled, PIN and pattern always).
package com.crosscert.fidota.auth;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FidoUtil {
    private static final Map<String, Integer> verifications = new HashMap<>();
    private final Context context;

    public FidoUtil(Context context) {
        this.context = context;
    }

    public void setUserVerification(String userName, int method) {
        verifications.put(userName, method);
    }

    public boolean isRegisteredFingerprint() {
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    public List<Short> getAvailableVerification() {
        List<Short> list = new ArrayList<>();
        if (isRegisteredFingerprint()) {
            list.add((short) 2);
        }
        list.add((short) 4);
        list.add((short) 128);
        return list;
    }
}
