package com.samsung.hwmobile.acty.setting;

import android.content.Intent;

import com.samsung.hwmobile.common.AppSettingPrefs;
import com.samsung.hwmobile.common.HppApplication;
import com.samsung.sds.uma.client.devkit.UmaDevKit;

/** Result of the fingerprint registration from settings: stored for the current user, or the switch goes back off. */
class SettingUmaListener implements UmaDevKit.UmaOperationListener {
    private final SettingMainActivity activity;

    SettingUmaListener(SettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Intent intent) {
        AppSettingPrefs.setFingerPrintEnabled(HppApplication.getInstance(), true);
        AppSettingPrefs.setFingerPrintUserId(HppApplication.getInstance(),
                HppApplication.getInstance().getApiManager().getUserId());
        activity.fingerPrintSwitch.setChecked(true);
    }

    @Override
    public void onFailure(int code, String message) {
        activity.fingerPrintSwitch.setChecked(false);
    }

    @Override
    public void onCancel() {
        activity.fingerPrintSwitch.setChecked(false);
    }
}
