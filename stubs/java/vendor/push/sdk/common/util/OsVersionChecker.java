// Stand-in for the PMS push SDK's OS version checks.
package vendor.push.sdk.common.util;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

public final class OsVersionChecker {
    public static boolean isBigPictureSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /** The screen's width and height in pixels. */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
