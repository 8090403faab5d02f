package app.widget;

import android.content.Context;

/* Stands in for the nFilter keypad SDK's PIN keypad (lock number): digits in a shuffled order. */
public final class SymbolKeypadView extends KeypadController {
    public SymbolKeypadView(Context context, KeypadConfig config) {
        super(context, config);
    }

    @Override
    protected String[][] rows() {
        return digitRows(shuffledDigits());
    }

    @Override
    protected OnClickListener listenerFor(String key) {
        return KEY_CLOSE.equals(key) ? new CloseClickListener(this) : null;
    }
}
