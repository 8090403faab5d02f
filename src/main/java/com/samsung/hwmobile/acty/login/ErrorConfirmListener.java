package com.samsung.hwmobile.acty.login;

import android.content.DialogInterface;

/** A 3010 answer (the app must be set up again): after OK the login screen closes. */
class ErrorConfirmListener implements DialogInterface.OnClickListener {
    private final LoginActivity activity;

    ErrorConfirmListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
