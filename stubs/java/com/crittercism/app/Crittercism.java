// Stand-in for the Crittercism crash-reporting SDK (analytics, not on any registry): a handled exception is logged
// on the device only.
package com.crittercism.app;

import android.util.Log;

public final class Crittercism {
    private Crittercism() {
    }

    public static void logHandledException(Throwable t) {
        Log.w("Crittercism", "handled exception", t);
    }
}
