package com.samsung.hwmobile.widget;

import com.melvivio.nfilter.a.a.c_2;

import lib.hpp.base.util.NFilterHelper;

/** Hands each keypad event to the login form. */
class NFilterListener implements NFilterHelper.Listener {
    private final LoginLayout layout;

    NFilterListener(LoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onNFilterEvent(c_2 event) {
        layout.handleKeyEvent(event);
    }
}
