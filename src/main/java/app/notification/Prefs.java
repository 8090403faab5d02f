/*
 * Wraps one SharedPreferences file opened in multi-process mode, with a single Editor made in the
 * constructor and reused by every put. Each put commits at once and synchronously, so a put that
 * fails still commits whatever else the editor holds.
 */
package app.notification;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public Prefs(Context context) {
        prefs = context.getSharedPreferences("", Context.MODE_MULTI_PROCESS);
        editor = prefs.edit();
    }

    public final int getInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (Exception excp) {
            excp.printStackTrace();
            // Returns -1, not defaultValue, when the read throws, for example when the key holds a
            // value of another type.
            return -1;
        }
    }

    public final void putInt(int value, String key) {
        SharedPreferences.Editor edit = editor;
        try {
            edit.putInt(key, value);
        } catch (Exception excp) {
            excp.printStackTrace();
        }
        edit.commit();
    }

    public final String getString(String key) {
        try {
            return prefs.getString(key, "");
        } catch (Exception excp) {
            excp.printStackTrace();
            return "";
        }
    }

    public final void putString(String key, String log) {
        SharedPreferences.Editor edit = editor;
        // A null value is logged and not written, so the old stored value stays.
        if (log == null) {
            Logger.error("[Prefs] value cannot be null");
            return;
        }
        try {
            edit.putString(key, log);
        } catch (Exception excp) {
            excp.printStackTrace();
        }
        edit.commit();
    }

    public final void putBadgeTime(long value) {
        SharedPreferences.Editor edit = editor;
        try {
            edit.putLong("pushreceiver.badge.type.time", value);
        } catch (Exception excp) {
            excp.printStackTrace();
        }
        edit.commit();
    }
}
