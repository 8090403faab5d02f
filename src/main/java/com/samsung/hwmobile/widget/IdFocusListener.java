package com.samsung.hwmobile.widget;

import android.view.View;

/** The system keyboard serves the ID field: the keypad closes when it takes focus. */
class IdFocusListener implements View.OnFocusChangeListener {
    private final LoginLayout layout;

    IdFocusListener(LoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            layout.hideNFilter();
        }
    }
}
