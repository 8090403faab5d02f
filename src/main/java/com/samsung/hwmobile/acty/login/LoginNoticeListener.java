package com.samsung.hwmobile.acty.login;

import lib.hpp.base.dialog.LoginNoticeDialog;

/** The FIDO notice's answer: register now, or go on to the main screen. */
class LoginNoticeListener implements LoginNoticeDialog.OnConfirmListener {
    private final LoginActivity activity;

    LoginNoticeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(boolean register) {
        if (register) {
            activity.startFidoRegistration();
        } else {
            activity.finishPendingLaunch();
        }
    }
}
