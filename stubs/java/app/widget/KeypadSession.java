package app.widget;

import android.content.Context;

/* Stands in for the nFilter keypad SDK's keypad session: the key view shown, its options and the
 * screen it is measured on. */
public final class KeypadSession {
    public KeypadController keypadView;
    public ScreenMetrics screenMetrics;
    public KeypadConfig keypadConfig;
    public Context windowContext;

    public KeypadController getKeypadView() {
        return keypadView;
    }
}
