package com.samsung.hwmobile.acty.setting;

import android.content.DialogInterface;

import com.samsung.hwmobile.common.HppApplication;

import lib.hpp.base.session.SessionCleaner;

/** After the rooted-device notice the user is logged out and settings close. */
class SettingDialogClickListener implements DialogInterface.OnClickListener {
    private final SettingMainActivity activity;

    SettingDialogClickListener(SettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HppApplication.getInstance().clearSession();
        HppApplication.getInstance().setLoginMessage(null);
        SessionCleaner.getInstance().clear();
        activity.finish();
    }
}
