package com.samsung.hwmobile.acty.setting;

import android.content.DialogInterface;

/** Turning the lock number off is confirmed: it is deleted on the server. */
class LockDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final SettingMainActivity activity;

    LockDeleteConfirmListener(SettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestLockDelete();
    }
}
