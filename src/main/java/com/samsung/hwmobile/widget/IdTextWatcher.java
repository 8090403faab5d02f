package com.samsung.hwmobile.widget;

import android.text.Editable;
import android.text.TextWatcher;

/** Editing the ID field drops the saved ID shown masked in it, so that the typed ID is the one sent. */
class IdTextWatcher implements TextWatcher {
    private final LoginLayout layout;

    IdTextWatcher(LoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        layout.savedId = "";
    }
}
