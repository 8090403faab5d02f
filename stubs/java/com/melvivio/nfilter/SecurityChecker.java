package com.melvivio.nfilter;

import android.app.Activity;

import java.io.File;

/* Stands in for the nFilter keypad SDK's device check: looks for a su binary on the usual paths. */
public final class SecurityChecker {
    private final Activity activity;
    private boolean detected;
    private boolean hwCryptographic;

    public SecurityChecker(Activity activity) {
        this.activity = activity;
        for (String path : new String[] {"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                detected = true;
            }
        }
    }

    public boolean isDetected() {
        return detected;
    }

    public boolean check() {
        return isDetected();
    }

    // Kept for the report: the screen asked for hardware-backed crypto when the check failed
    public void setHwCryptographic(boolean on) {
        this.hwCryptographic = on;
    }

    public void setDetected(boolean detected) {
        this.detected = detected;
    }

    public void handleFailure(boolean on) {
        setHwCryptographic(on);
    }
}
