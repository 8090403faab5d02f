package com.samsung.hwmobile.widget;

import android.view.View;

import com.samsung.hwmobile.R;

/**
 * Opens the keypad for the field tapped: the password of ID login (field "FieldNameId"), or the 4-digit lock
 * number (LoginLayout.startLockInput).
 */
class LoginClickListener implements View.OnClickListener {
    static final String ID_FIELD = "FieldNameId";
    static final int PASSWORD_MAX = 16;

    private final LoginLayout layout;

    LoginClickListener(LoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.et_idpw) {
            startPasswordInput(layout);
        } else {
            layout.startLockInput();
        }
    }

    static void startPasswordInput(LoginLayout layout) {
        layout.nFilter.setTitle(ID_FIELD);
        layout.nFilter.setTitleResource(R.string.text_title_login_password, PASSWORD_MAX);
        layout.nFilter.setListener(new NFilterListener(layout));
        layout.nFilter.setFocusable(false);
        layout.nFilter.setKeypadEnabled(false);
        layout.nFilter.setSeed(-2515736638855147762L);
    }
}
