package app.widget;

import android.content.Context;

/* Stands in for the nFilter keypad SDK's character keypad (ID-login password). */
public final class AlphaKeypadView extends KeypadController {
    public AlphaKeypadView(Context context, KeypadConfig config) {
        super(context, config);
    }

    @Override
    protected String[][] rows() {
        return new String[][] {
                {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"},
                {"q", "w", "e", "r", "t", "y", "u", "i", "o", "p"},
                {"a", "s", "d", "f", "g", "h", "j", "k", "l"},
                {"z", "x", "c", "v", "b", "n", "m", KEY_DELETE},
                {KEY_CLOSE, "!", "@", "#", "*", KEY_DONE}};
    }
}
