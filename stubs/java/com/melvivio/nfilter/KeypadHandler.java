package com.melvivio.nfilter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

/* Stands in for the nFilter keypad SDK's screen handler. A screen that is a HandlerCallback runs
 * its own steps; for the others, 100 and 200 (posted two seconds after a digit) mask the last digit
 * still shown in the input field. */
public final class KeypadHandler extends Handler {
    private final Activity activity;

    public KeypadHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity instanceof HandlerCallback) {
            ((HandlerCallback) activity).handleMessage(msg);
            return;
        }
        if (msg.what != 100 && msg.what != 200) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus instanceof EditText) {
            EditText field = (EditText) focus;
            String text = field.getText().toString();
            if (text.length() > 0 && text.charAt(text.length() - 1) != '\u2022') {
                field.setText(text.substring(0, text.length() - 1) + '\u2022');
                field.setSelection(field.length());
            }
        }
    }
}
