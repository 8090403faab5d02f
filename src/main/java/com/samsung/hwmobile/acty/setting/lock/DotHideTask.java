package com.samsung.hwmobile.acty.setting.lock;

import android.widget.ImageView;

/**
 * Next blink step of a lock-number dot, posted every 500 ms by SettingLockChkActivity.toggleDot.
 */
class DotHideTask implements Runnable {
    private final SettingLockChkActivity activity;
    private final ImageView dot;

    DotHideTask(SettingLockChkActivity activity, ImageView dot) {
        this.activity = activity;
        this.dot = dot;
    }

    @Override
    public void run() {
        activity.toggleDot(dot);
    }
}
