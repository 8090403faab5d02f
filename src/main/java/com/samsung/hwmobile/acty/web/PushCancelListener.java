package com.samsung.hwmobile.acty.web;

import android.content.DialogInterface;

import com.samsung.hwmobile.common.AppSettingPrefs;

/** Declining event notices: the pop-up is not shown again. */
class PushCancelListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    PushCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppSettingPrefs.getInstance().setEventPopupEnabled(false);
        dialog.dismiss();
    }
}
