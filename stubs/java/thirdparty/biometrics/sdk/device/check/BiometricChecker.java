// Stand-in for the vendor biometrics SDK's device check (AAR-only): after initialize, check(0)
// answers whether the device declares a fingerprint sensor.
package thirdparty.biometrics.sdk.device.check;

import android.content.Context;
import android.content.pm.PackageManager;

import thirdparty.biometrics.sdk.device.BiometricException;

public final class BiometricChecker {

    public static final int DEVICE_FINGERPRINT = 0;

    private Context context;

    public void initialize(Context context) throws BiometricException {
        if (context == null) {
            throw new BiometricException("no context");
        }
        this.context = context;
    }

    public boolean check(int type) {
        if (context == null) {
            throw new IllegalStateException("not initialized");
        }
        return type == DEVICE_FINGERPRINT
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
