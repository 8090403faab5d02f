package com.samsung.hwmobile.acty.setting.lock;

import android.widget.ImageView;

/**
 * Next blink step of a lock-number dot, posted every 500 ms by SettingLockInputActivity.toggleDot.
 */
class InputDotHideTask implements Runnable {
    private final SettingLockInputActivity activity;
    private final ImageView dot;

    InputDotHideTask(SettingLockInputActivity activity, ImageView dot) {
        this.activity = activity;
        this.dot = dot;
    }

    @Override
    public void run() {
        activity.toggleDot(dot);
    }
}
