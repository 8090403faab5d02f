package com.samsung.hwmobile.acty.setting.lock;

import android.content.DialogInterface;

/**
 * After a refused lock number, OK reopens the keypad for another try.
 */
class RetryDialogListener implements DialogInterface.OnClickListener {
    private final SettingLockChkActivity activity;

    RetryDialogListener(SettingLockChkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showNFilter();
    }
}
