package app.widget;

import android.util.Log;

/* Stands in for the nFilter keypad SDK's debug log; its messages are hidden (blank) literals. */
public final class DebugLog {
    private DebugLog() {
    }

    public static String log(String message) {
        Log.d("nFilter", message);
        return message;
    }
}
