// Stand-in for the PMS push SDK's NotificationConfig: the app's notification settings, read from the
// manifest's TMS_* <meta-data> and the SDK settings store.
package vendor.push.sdk.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import prefs.KeyboardHelper;

public final class NotificationConfig {
    private static Bundle meta(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static int getSmallIcon(Context context) {
        return meta(context).getInt("TMS_SET_ICON", 0);
    }

    public static int getLargeIcon(Context context) {
        return meta(context).getInt("TMS_SET_LARGE_ICON", 0);
    }

    /** A "#rrggbb" colour given as TMS_NOTI_COLOR, else null (no colour). */
    public static String getNotificationColor(Context context) {
        Object color = meta(context).get("TMS_NOTI_COLOR");
        return color instanceof String && ((String) color).startsWith("#") ? (String) color : null;
    }

    public static int getNotificationSound(Context context) {
        return meta(context).getInt("TMS_SET_NOTI_SOUND", 0);
    }

    public static String getNotificationText(Context context) {
        Object text = meta(context).get("TMS_NOTI_CONTENT");
        return text == null ? null : String.valueOf(text);
    }

    public static String getMqttFlag(Context context) {
        return KeyboardHelper.getString(context, "mqtt_flag");
    }

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    public static boolean isToastMode(Context context) {
        return "Y".equals(KeyboardHelper.getString(context, "toast_mode"));
    }

    public static boolean isPopupCheckEnabled(Context context) {
        return "Y".equals(KeyboardHelper.getString(context, "popup_check_flag"));
    }
}
