package logging;

import android.util.Log;

/* The app's debug logger */
public final class Logger {
    private static final String TAG = "HppApp";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logWithTag(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
