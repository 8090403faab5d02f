// Stand-in for the TMS push SDK's WebSettings compat helper (served by no registry).
package compat;

import android.webkit.WebSettings;

public final class WebSettingsHelper {
    public static void enableSafeBrowsing(WebSettings settings) {
        settings.setSafeBrowsingEnabled(true);
    }
}
