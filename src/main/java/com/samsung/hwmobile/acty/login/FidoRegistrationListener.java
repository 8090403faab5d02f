package com.samsung.hwmobile.acty.login;

import android.content.Intent;

import com.samsung.hwmobile.common.AppSettingPrefs;
import com.samsung.hwmobile.common.HppApplication;
import com.samsung.sds.uma.client.devkit.UmaDevKit;

import lib.hpp.base.util.AppLog;

/** End of the FIDO registration started after a login: the main screen opens whatever the outcome. */
class FidoRegistrationListener implements UmaDevKit.UmaOperationListener {
    private final LoginActivity activity;

    FidoRegistrationListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Intent intent) {
        AppSettingPrefs.setFidoRegistered(HppApplication.getInstance(), true);
        activity.finishPendingLaunch();
    }

    @Override
    public void onFailure(int code, String message) {
        AppLog.debug(activity.TAG, "fido registration " + code + " " + message);
        activity.finishPendingLaunch();
    }

    @Override
    public void onCancel() {
        activity.finishPendingLaunch();
    }
}
