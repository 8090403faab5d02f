package lib.hpp.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.samsung.hwmobile.common.AppSettingPrefs;
import com.samsung.hwmobile.common.HppApplication;

import java.io.File;

/**
 * Device helpers of the older base library.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) HppApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The line number, or null when it can't be read (no permission, no SIM). */
    public static String getPhoneNumber() {
        try {
            TelephonyManager tm = getTelephonyManager();
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getMacAddress() {
        WifiManager wifi = (WifiManager) HppApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null ? null : info.getMacAddress();
    }

    /** True when an su binary stands in one of the usual places. */
    public static boolean isRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** True when the newest version the server reported (AppSettingPrefs.getRecentVersion) is above this app's. */
    public static boolean isUpdateRequired() {
        String recent = AppSettingPrefs.getRecentVersion(HppApplication.getInstance());
        String current = HppApplication.getInstance().getAppVersion();
        if (isEmpty(recent) || isEmpty(current)) {
            return false;
        }
        String[] r = recent.split("\\.");
        String[] c = current.split("\\.");
        for (int i = 0; i < Math.max(r.length, c.length); i++) {
            int rv = i < r.length ? parse(r[i]) : 0;
            int cv = i < c.length ? parse(c[i]) : 0;
            if (rv != cv) {
                return rv > cv;
            }
        }
        return false;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Opens the app's store page (market://), or the app list page when given. */
    public static void openAppStore(Activity activity, String packageName, String appListUrl) {
        Uri uri = isEmpty(appListUrl) ? Uri.parse("market://details?id=" + packageName) : Uri.parse(appListUrl);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            AppLog.error(e);
        }
    }
}
