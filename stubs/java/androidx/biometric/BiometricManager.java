package androidx.biometric;

import android.content.Context;

/**
 * Stand-in for androidx.biometric.BiometricManager (an AAR): asks the platform's biometric
 * service whether the given authenticators can be used (0 = yes).
 */
public final class BiometricManager {
    public static final int BIOMETRIC_ERROR_HW_UNAVAILABLE = 1;
    private final Context context;

    private BiometricManager(Context context) {
        this.context = context;
    }

    public static BiometricManager from(Context context) {
        return new BiometricManager(context);
    }

    public int canAuthenticate(int authenticators) {
        android.hardware.biometrics.BiometricManager manager = context.getSystemService(android.hardware.biometrics.BiometricManager.class);
        return manager == null ? BIOMETRIC_ERROR_HW_UNAVAILABLE : manager.canAuthenticate(authenticators);
    }
}
