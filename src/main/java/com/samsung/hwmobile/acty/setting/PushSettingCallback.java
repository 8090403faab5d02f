package com.samsung.hwmobile.acty.setting;

import lib.hpp.base.util.AppLog;
import vendor.push.sdk.api.agree.PushAgreeClient;

/** The push SDK stored the app-push agreement. */
class PushSettingCallback implements PushAgreeClient.Callback {
    private final SettingMainActivity activity;

    PushSettingCallback(SettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean saved) {
        AppLog.d("SettingMainActivity", "push agreement saved: " + saved);
    }
}
