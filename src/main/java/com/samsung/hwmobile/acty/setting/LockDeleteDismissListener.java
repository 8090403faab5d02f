package com.samsung.hwmobile.acty.setting;

import android.content.DialogInterface;

/** However the question closes, the switch shows the stored state. */
class LockDeleteDismissListener implements DialogInterface.OnDismissListener {
    private final SettingMainActivity activity;

    LockDeleteDismissListener(SettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.updateLockSwitch();
    }
}
