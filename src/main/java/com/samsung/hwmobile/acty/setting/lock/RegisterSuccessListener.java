package com.samsung.hwmobile.acty.setting.lock;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * After the lock number is registered, OK closes the screen with RESULT_OK for the caller.
 */
class RegisterSuccessListener implements DialogInterface.OnClickListener {
    private final SettingLockInputActivity activity;

    RegisterSuccessListener(SettingLockInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
