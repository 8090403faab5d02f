package com.melvivio.nfilter;

import android.app.Activity;

/* Stands in for the nFilter keypad SDK's string decoder (text: the encoded literals were removed,
 * so it hands back what it is given) and its rooted-device check switch. */
public final class Tracker {
    public static boolean enabled;
    private final Activity activity;

    public Tracker(Activity activity) {
        this.activity = activity;
    }

    public static String text(String s) {
        return s;
    }

    // Turns on the device check for this screen
    public void setEnabled(boolean on) {
        enabled = on;
    }

    public void track(boolean on) {
        setEnabled(on);
    }
}
