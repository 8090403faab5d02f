package com.samsung.hwmobile.acty.setting;

import android.content.DialogInterface;

/** Closes the event-notice confirmation. */
class PushAgreeDialogListener implements DialogInterface.OnClickListener {
    private final SettingMainActivity activity;

    PushAgreeDialogListener(SettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
