package com.samsung.hwmobile.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The old login screen's stored state, in the old settings store (AppSettingPrefs' file, whose saved-id, lock and
 * fingerprint keys it shares): login type, saved id, last login day, FIDO registration and notice counters.
 */
public final class LoginPreferences {
    private static final LoginPreferences INSTANCE = new LoginPreferences();
    static final String KEY_LOGIN_TYPE = "login_type";
    static final String KEY_LAST_LOGIN_DATE = "last_login_date";
    static final String KEY_FIRST_LOGIN_DISABLED = "first_login_disabled";
    static final String KEY_FIDO_USER_KEY = "fido_user_key";
    static final String KEY_FIDO_POPUP_DATE = "fido_popup_date";
    static final String KEY_FIDO_POPUP_COUNT = "fido_popup_count";
    static final String KEY_FIDO_LOGIN_USED = "fido_login_used";
    static final String KEY_LOGGED_IN = "logged_in";

    private LoginPreferences() {
    }

    public static LoginPreferences getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return AppSettingPrefs.prefs(context);
    }

    public static void clearAll(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static int getLoginType(Context context) {
        return prefs(context).getInt(KEY_LOGIN_TYPE, 0);
    }

    public static void setLoginType(Context context, int type) {
        prefs(context).edit().putInt(KEY_LOGIN_TYPE, type).apply();
    }

    public static String getSavedId(Context context) {
        return AppSettingPrefs.getSavedId(context);
    }

    public static void setSavedId(Context context, String id) {
        prefs(context).edit().putString(AppSettingPrefs.KEY_SAVED_ID, id).apply();
    }

    public static String getLastLoginDate(Context context) {
        return prefs(context).getString(KEY_LAST_LOGIN_DATE, "");
    }

    public static void setLastLoginDate(Context context, String date) {
        prefs(context).edit().putString(KEY_LAST_LOGIN_DATE, date).apply();
    }

    public static boolean isFirstLoginDisabled(Context context) {
        return prefs(context).getBoolean(KEY_FIRST_LOGIN_DISABLED, false);
    }

    public static boolean isFidoRegistered(Context context) {
        return AppSettingPrefs.isFidoSet(context);
    }

    public static String getFidoUserKey(Context context) {
        return prefs(context).getString(KEY_FIDO_USER_KEY, "");
    }

    public static void setFidoUserKey(Context context, String userKey) {
        prefs(context).edit().putString(KEY_FIDO_USER_KEY, userKey).apply();
    }

    public static String getFidoPopupDate(Context context) {
        return prefs(context).getString(KEY_FIDO_POPUP_DATE, "");
    }

    /** Stores the day the FIDO notice was shown, and counts the showings. */
    public static void setFidoPopupDate(Context context, String date) {
        SharedPreferences p = prefs(context);
        p.edit().putString(KEY_FIDO_POPUP_DATE, date).putInt(KEY_FIDO_POPUP_COUNT, p.getInt(KEY_FIDO_POPUP_COUNT, 0) + 1)
                .apply();
    }

    public int getFidoPopupCount() {
        return prefs(UserSession.getInstance().application).getInt(KEY_FIDO_POPUP_COUNT, 0);
    }

    public static void setFidoLoginUsed(Context context, boolean used) {
        prefs(context).edit().putBoolean(KEY_FIDO_LOGIN_USED, used).apply();
    }

    public static void setLockNumberRegistered(Context context, boolean registered) {
        prefs(context).edit().putBoolean(AppSettingPrefs.KEY_LOCK_ENABLED, registered).apply();
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        prefs(context).edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }
}
