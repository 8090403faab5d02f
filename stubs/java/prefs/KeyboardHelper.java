// Stand-in for the TMS push SDK's settings store (called prefs.KeyboardHelper, util.KeyboardHelper,
// app.util/app.prefs/app.keyboard.KeyboardHelper in the code): string settings in SharedPreferences.
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class KeyboardHelper {
    static final String STORE = "tms_settings";
    static final String LEGACY_STORE = "tms_settings_legacy";

    private static SharedPreferences store(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return store(context, STORE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        store(context, STORE).edit().putString(key, value).commit();
    }

    /** A value kept by an earlier SDK version in its own store. */
    public static String getStoredString(Context context, String key) {
        return store(context, LEGACY_STORE).getString(key, "");
    }
}
