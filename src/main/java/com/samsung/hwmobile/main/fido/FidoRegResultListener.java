package com.samsung.hwmobile.main.fido;

import android.app.Activity;
import android.content.Intent;

import com.samsung.hwmobile.common.AppSettingPrefs;
import com.samsung.sds.uma.client.devkit.UmaDevKit;

/** The registration's outcome: done closes the wizard with RESULT_OK; a failure shows the retry step. */
class FidoRegResultListener implements UmaDevKit.UmaOperationListener {
    private final FidoRegActivity activity;

    FidoRegResultListener(FidoRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Intent intent) {
        AppSettingPrefs.setFidoRegistered(activity, true);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        activity.showStep(FidoRegActivity.STEP_RETRY);
    }

    @Override
    public void onCancel() {
        activity.showStep(FidoRegActivity.STEP_RETRY);
    }
}
