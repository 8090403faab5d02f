// Stand-in for a Firebase internal (crashlytics Logger; AAR-only), named as the app's R8-merged handlers call it.
package app.crashlytics;

import android.util.Log;

public final class CrashLogger {
    public static final CrashLogger DEFAULT = new CrashLogger();

    public void logError(String msg, Exception exc) {
        Log.e("FirebaseCrashlytics", msg, exc);
    }
}
