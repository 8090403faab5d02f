package com.samsung.hwmobile.widget;

import android.view.View;

/** The password field opens the keypad when it takes focus. */
class IdPwFocusListener implements View.OnFocusChangeListener {
    private final LoginLayout layout;

    IdPwFocusListener(LoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LoginClickListener.startPasswordInput(layout);
        }
    }
}
