package compat;

import android.view.WindowInsetsController;

/**
 * Dark icons on the status and navigation bars, for the light sheets and popups.
 */
public final class SystemBarsHelper {
    public static void setLightSystemBars(WindowInsetsController controller) {
        int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        controller.setSystemBarsAppearance(light, light);
    }
}
