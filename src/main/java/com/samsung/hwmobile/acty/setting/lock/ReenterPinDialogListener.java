package com.samsung.hwmobile.acty.setting.lock;

import android.content.DialogInterface;

/**
 * After a refused registration, OK clears both rows and reopens the keypad on the first one.
 */
class ReenterPinDialogListener implements DialogInterface.OnClickListener {
    private final SettingLockInputActivity activity;

    ReenterPinDialogListener(SettingLockInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetInput();
    }
}
