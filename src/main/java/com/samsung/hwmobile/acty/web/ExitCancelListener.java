package com.samsung.hwmobile.acty.web;

import android.content.DialogInterface;

/** Staying in the app. */
class ExitCancelListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    ExitCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
