package feedback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens a visual link's URL in a browser: the one the payload's reason names, or the first
 * installed one of the config's browser sequence (package names, comma separated).
 */
public final class NetworkConfig {
    private NetworkConfig() {
    }

    public static boolean openByReason(Context context, String url, String reason) {
        return open(context, url, reason);
    }

    public static boolean openWithBrowserSequence(Context context, String url, String sequence) {
        if (sequence == null) {
            return false;
        }
        for (String browser : sequence.split(",")) {
            if (open(context, url, browser.trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean open(Context context, String url, String browser) {
        if (browser == null || browser.length() == 0) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(browser, 0);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(browser);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            Logger.exception(e);
            return false;
        }
    }
}
