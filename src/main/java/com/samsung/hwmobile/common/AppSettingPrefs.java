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
}
