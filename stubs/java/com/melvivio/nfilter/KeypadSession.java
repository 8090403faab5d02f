package com.melvivio.nfilter;

import android.app.Activity;

/* Stands in for the nFilter keypad SDK's character keypad session: a letter and digit pad at the
 * bottom of the screen, reporting each key to the screen as the numeric session does. */
public final class KeypadSession extends NumKeypadSession {
    public KeypadSession(Activity activity, String appPackage, KeypadOptions options) {
        super(activity, appPackage, options);
    }

    @Override
    protected String[][] rows() {
        return new String[][] {
                {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"},
                {"q", "w", "e", "r", "t", "y", "u", "i", "o", "p"},
                {"a", "s", "d", "f", "g", "h", "j", "k", "l"},
                {"z", "x", "c", "v", "b", "n", "m", "\b"}};
    }
}
