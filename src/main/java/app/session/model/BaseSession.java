package app.session.model;

import android.content.Context;
import android.content.SharedPreferences;

import activities.AppActivity;

/**
 * The logger's values for one scope (application, device or session), kept as strings in a
 * preferences file of their own.
 */
public class BaseSession {
    public enum SessionScope {
        APPLICATION,
        DEVICE,
        SESSION
    }

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public BaseSession(AppActivity activity, SessionScope scope) {
        this.preferences = activity.getSharedPreferences("nlogger_" + scope.name().toLowerCase(), Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public String getValue(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        editor.putString(key, String.valueOf(value)).apply();
    }
}
