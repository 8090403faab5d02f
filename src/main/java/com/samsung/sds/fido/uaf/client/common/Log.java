package com.samsung.sds.fido.uaf.client.common;

/**
 * The FIDO client's log: android.util.Log with a minimum level (android.util.Log's priorities).
 */
public final class Log {
    private static int sLogLevel = android.util.Log.VERBOSE;

    private Log() {
    }

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static void v(String tag, String msg) {
        if (sLogLevel <= android.util.Log.VERBOSE) android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (sLogLevel <= android.util.Log.DEBUG) android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (sLogLevel <= android.util.Log.DEBUG) android.util.Log.d(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        if (sLogLevel <= android.util.Log.WARN) android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (sLogLevel <= android.util.Log.WARN) android.util.Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        if (sLogLevel <= android.util.Log.ERROR) android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (sLogLevel <= android.util.Log.ERROR) android.util.Log.e(tag, String.valueOf(msg), tr);
    }

    public static String getStackTraceString(Throwable tr) {
        return android.util.Log.getStackTraceString(tr);
    }
}
