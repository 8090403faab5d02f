package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings. A Context means the "preference_config" file that
 * config.AppConfig and the backup use; a SharedPreferences is used as given. Called under
 * several package names in the tree (util, helper, prefs, pref, bg ...); this is the one class.
 */
public final class PrefHelper {
    public static final String FILE = "preference_config";

    private PrefHelper() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        putString(prefs(context), key, value);
    }

    public static void save(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void saveString(SharedPreferences prefs, String key, String value) {
        putString(prefs, key, value);
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean(prefs(context), key, value);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    /** Stores a String, Boolean, Integer or Long under its own type; anything else as its text. */
    public static void put(SharedPreferences prefs, String key, Object value) {
        SharedPreferences.Editor edit = prefs.edit();
        if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        } else {
            edit.putString(key, value == null ? null : String.valueOf(value));
        }
        edit.apply();
    }

    public static void put(Context context, String key, Object value) {
        put(prefs(context), key, value);
    }

    public static String getStringOrDefault(SharedPreferences prefs, String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        return getStringOrDefault(prefs(context), key, defaultValue);
    }

    public static String getString(SharedPreferences prefs, String key) {
        return prefs.getString(key, "");
    }

    public static String getString(Context context, String key) {
        return getString(prefs(context), key);
    }

    public static String getString(SharedPreferences prefs, String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getString(prefs(context), key, defaultValue);
    }

    public static boolean getBoolean(SharedPreferences prefs, String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(SharedPreferences prefs, String key) {
        return getBoolean(prefs, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean(prefs(context), key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getFlag(SharedPreferences prefs, String key) {
        return getBoolean(prefs, key, false);
    }
}
