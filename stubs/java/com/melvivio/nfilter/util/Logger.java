package com.melvivio.nfilter.util;

import android.util.Log;

/* Stands in for the nFilter keypad SDK's logger. */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag == null || tag.isEmpty() ? "nFilter" : tag, String.valueOf(message));
    }
}
