package com.samsung.hwmobile.acty.setting.lock;

import android.view.View;

/**
 * A tap on the dots reopens the keypad.
 */
class PassAreaClickListener implements View.OnClickListener {
    private final SettingLockChkActivity activity;

    PassAreaClickListener(SettingLockChkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showNFilter();
    }
}
