/*
 * Stand-in for the web-log analytics SDK's entry class (obfuscated as v9.a in the app; the SDK is
 * served by no registry): c() starts it with the app's JSON settings, d() sets the page parameters.
 * It keeps both in memory and sends nothing.
 */
package v9;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public final class a {
    public static String config;
    public static final Map<String, String> params = new HashMap<>();

    private a() {
    }

    public static void c(Application application, String settings) {
        config = settings;
    }

    public static void d(Map<String, String> values) {
        params.putAll(values);
    }
}
