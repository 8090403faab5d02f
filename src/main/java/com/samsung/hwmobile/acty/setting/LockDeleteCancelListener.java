package com.samsung.hwmobile.acty.setting;

import android.content.DialogInterface;

/** The lock number stays: the switch shows the stored state again. */
class LockDeleteCancelListener implements DialogInterface.OnClickListener {
    private final SettingMainActivity activity;

    LockDeleteCancelListener(SettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updateLockSwitch();
    }
}
