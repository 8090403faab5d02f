package feedback;

import android.util.Log;

/**
 * Launcher SDK log; it writes only while enabled (LauncherPririRa.checkForcedPririRaLogEnable).
 */
public final class Logger {
    private static boolean enabled = false;

    private Logger() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.i(String.valueOf(tag), String.valueOf(message));
        }
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(String.valueOf(tag), String.valueOf(message));
        }
    }

    public static void info(String tag, String message) {
        log(tag, message);
    }

    public static void error(String tag, String message) {
        if (enabled) {
            Log.e(String.valueOf(tag), String.valueOf(message));
        }
    }

    public static void error(Throwable e) {
        if (enabled) {
            Log.e("Launcher", String.valueOf(e), e);
        }
    }

    public static void exception(Throwable e) {
        error(e);
    }
}
