package com.samsung.hwmobile.acty.web;

import android.content.DialogInterface;

/** Leaving the app from the exit question. */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.exitApp();
    }
}
