package com.samsung.hwmobile.acty.setting.lock;

import com.melvivio.nfilter.a.a.c_2;

import lib.hpp.base.util.NFilterHelper;

/**
 * Hands the keypad's events to SettingLockChkActivity.
 */
class NFilterListener implements NFilterHelper.Listener {
    private final SettingLockChkActivity activity;

    NFilterListener(SettingLockChkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNFilterEvent(c_2 event) {
        activity.onNFilterEvent(event);
    }
}
