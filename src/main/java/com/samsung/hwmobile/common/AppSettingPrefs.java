package com.samsung.hwmobile.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The old version's settings store (SharedPreferences "hpp_app_setting").
 */
public final class AppSettingPrefs {
    static final String FILE = "hpp_app_setting";
    public static final String KEY_EMP_NUM = "emp_num";
    public static final String KEY_LOCK_ENABLED = "lock_enabled";
    public static final String KEY_LOCK_TYPE = "lock_type";
    static final String KEY_SAVED_ID = "saved_id";
    static final String KEY_SAVE_ID = "save_id";
    static final String KEY_FIDO_REGISTERED = "fido_registered";
    static final String KEY_FIRST_LOGIN = "first_login";
    static final String KEY_ENHANCED_AUTH = "enhanced_auth";
    static final String KEY_EVENT_POPUP = "event_popup";
    static final String KEY_FINGER_USER_ID = "finger_user_id";
    static final String KEY_FAIL_COUNT = "fail_count";
    static final String KEY_RECENT_VERSION = "recent_version";
    static final String KEY_BUBBLE_CLOSED = "bubble_closed";
    static final String KEY_NOTI_BLOCKED = "noti_blocked";
    private static final AppSettingPrefs INSTANCE = new AppSettingPrefs();

    private AppSettingPrefs() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void setEmployeeNumber(Context context, String empNum) {
        prefs(context).edit().putString(KEY_EMP_NUM, empNum).apply();
    }

    public static void setLockEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_LOCK_ENABLED, enabled).apply();
    }

    public static void setLockType(Context context, int type) {
        prefs(context).edit().putInt(KEY_LOCK_TYPE, type).apply();
    }

    public static AppSettingPrefs getInstance() {
        return INSTANCE;
    }

    public static String getSavedId(Context context) {
        return prefs(context).getString(KEY_SAVED_ID, "");
    }

    public static boolean isSaveId(Context context) {
        return prefs(context).getBoolean(KEY_SAVE_ID, false);
    }

    public static void setSaveId(Context context, boolean save) {
        prefs(context).edit().putBoolean(KEY_SAVE_ID, save).apply();
    }

    /** A lock number is registered (set by the lock-number screens and by a lock-number login). */
    public static boolean isLockNumSet(Context context) {
        return prefs(context).getBoolean(KEY_LOCK_ENABLED, false);
    }

    public static boolean isFidoSet(Context context) {
        return prefs(context).getBoolean(KEY_FIDO_REGISTERED, false);
    }

    public static void setFidoRegistered(Context context, boolean registered) {
        prefs(context).edit().putBoolean(KEY_FIDO_REGISTERED, registered).apply();
    }

    /** The enhanced (FIDO) simple login is in use. */
    public boolean isEnhancedAuthUsed(Context context) {
        return prefs(context).getBoolean(KEY_ENHANCED_AUTH, false);
    }

    public void setFirstLogin(Context context, boolean firstLogin) {
        prefs(context).edit().putBoolean(KEY_FIRST_LOGIN, firstLogin).apply();
    }

    /** The push-agree popup may be shown (until the user answers it). */
    public boolean isEventPopupEnabled() {
        return prefs(UserSession.getInstance().application).getBoolean(KEY_EVENT_POPUP, true);
    }

    public void setEventPopupEnabled(boolean enabled) {
        prefs(UserSession.getInstance().application).edit().putBoolean(KEY_EVENT_POPUP, enabled).apply();
    }

    public static boolean isLockEnabled(Context context) {
        return prefs(context).getBoolean(KEY_LOCK_ENABLED, false);
    }

    /** Fingerprint login is on: the FIDO registration flag. */
    public static boolean isFingerPrintEnabled(Context context) {
        return isFidoSet(context);
    }

    public static void setFingerPrintEnabled(Context context, boolean enabled) {
        setFidoRegistered(context, enabled);
    }

    /** The user whose fingerprint is registered. */
    public static String getFingerPrintUserId(Context context) {
        return prefs(context).getString(KEY_FINGER_USER_ID, null);
    }

    public static void setFingerPrintUserId(Context context, String userId) {
        prefs(context).edit().putString(KEY_FINGER_USER_ID, userId).apply();
    }

    /** Failed fingerprint logins in a row. */
    public static void setFailCount(Context context, int count) {
        prefs(context).edit().putInt(KEY_FAIL_COUNT, count).apply();
    }

    /** The newest app version the server reported. */
    public static String getRecentVersion(Context context) {
        return prefs(context).getString(KEY_RECENT_VERSION, "");
    }

    /** The notification bubble was closed by the user. */
    public void setBubbleClosed(boolean closed) {
        prefs(UserSession.getInstance().application).edit().putBoolean(KEY_BUBBLE_CLOSED, closed).apply();
    }

    /** The user blocked the notification bubble. */
    public boolean isNotiBlocked() {
        return prefs(UserSession.getInstance().application).getBoolean(KEY_NOTI_BLOCKED, false);
    }
}
