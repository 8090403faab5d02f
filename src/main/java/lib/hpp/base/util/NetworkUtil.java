package lib.hpp.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Device checks of the older base library (imported before as app.common.core.util.NetworkUtil).
 */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    /** True when the device has a fingerprint reader. */
    public static boolean isFingerprintSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }

    /** True for a debuggable build. */
    public static boolean isDebugMode(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
