package lib.hpp.base.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.samsung.hwmobile.common.HppApplication;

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
}
