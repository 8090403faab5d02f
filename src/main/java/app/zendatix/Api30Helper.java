/*
 * Static wrappers around Android calls for process exit history, SDK extension versions, window
 * insets animations and system bar appearance, each a single pass-through with no state.
 */
package app.zendatix;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

import java.util.List;

public final class Api30Helper {
    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        // A null package, pid 0 and max 0 ask for this app's own exit records for all processes,
        // with no count limit.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static WindowInsetsAnimation newInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void setLightStatusBar(WindowInsetsController windowInsetsController) {
        // Value and mask 8 set only the light status bar flag, so status bar icons draw dark.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    public static void setLightSystemBars(WindowInsetsController windowInsetsController) {
        // 24 is 8 plus 16, setting the light status bar and light navigation bar flags in one
        // call.
        windowInsetsController.setSystemBarsAppearance(24, 24);
    }
}
