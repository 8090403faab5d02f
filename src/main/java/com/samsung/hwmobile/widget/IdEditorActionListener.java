package com.samsung.hwmobile.widget;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's action key on the ID field moves on to the password keypad. */
class IdEditorActionListener implements TextView.OnEditorActionListener {
    private final LoginLayout layout;

    IdEditorActionListener(LoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        LoginClickListener.startPasswordInput(layout);
        return true;
    }
}
