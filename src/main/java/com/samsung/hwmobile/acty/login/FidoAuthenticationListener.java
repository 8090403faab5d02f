package com.samsung.hwmobile.acty.login;

import android.content.Intent;

import com.samsung.hwmobile.common.HppApplication;
import com.samsung.hwmobile.common.LoginPreferences;

import lib.hpp.base.util.DialogUtil;

/** Result of the FIDO authentication: its token logs in through the LOGIN funnel; a failure is shown. */
class FidoAuthenticationListener implements com.samsung.sds.uma.client.devkit.UmaDevKit.UmaOperationListener {
    private final LoginActivity activity;

    FidoAuthenticationListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Intent intent) {
        String token = intent == null ? null : intent.getStringExtra("ID_TOKEN");
        activity.startFidoLoginWithFunnel(LoginPreferences.getFidoUserKey(HppApplication.getInstance()), token);
    }

    @Override
    public void onFailure(int code, String message) {
        activity.hideProgress();
        DialogUtil.showAlert(activity, message);
    }

    @Override
    public void onCancel() {
        activity.hideProgress();
    }
}
