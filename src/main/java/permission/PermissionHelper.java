package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import com.belrelor.com.belrelor.welfare.application.HppApplication;

import util.PrefHelper;

/**
 * Keeps the answer to the notification-permission request (SplashActivity asks for it on the first
 * start) in the app's settings, as "pref_noti_permission".
 */
public final class PermissionHelper {
    private final Context context;

    private PermissionHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PermissionHelper getInstance(Context context) {
        return new PermissionHelper(context);
    }

    public void updatePermissionState() {
        boolean granted = context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
        PrefHelper.putBoolean(HppApplication.Globals.getConfigValue().getPreferences(), "pref_noti_permission", granted);
    }
}
