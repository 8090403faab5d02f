package com.samsung.hwmobile.acty.login;

import android.content.DialogInterface;

/** Keeps the company. */
class ChangeClientCancelListener implements DialogInterface.OnClickListener {
    private final LoginActivity activity;

    ChangeClientCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
