package com.samsung.hwmobile.acty.setting.lock;

import com.melvivio.nfilter.a.a.c_2;

import lib.hpp.base.util.NFilterHelper;

/**
 * Hands the keypad's events to SettingLockInputActivity.
 */
class NFilterFinishListener implements NFilterHelper.Listener {
    private final SettingLockInputActivity activity;

    NFilterFinishListener(SettingLockInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNFilterEvent(c_2 event) {
        activity.onNFilterEvent(event);
    }
}
