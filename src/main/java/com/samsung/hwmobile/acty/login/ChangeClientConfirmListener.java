package com.samsung.hwmobile.acty.login;

import android.content.DialogInterface;

import lib.hpp.base.config.AppConstants;
import lib.hpp.base.net.model.EmptyRequest;
import lib.hpp.base.net.request.RequestManager;

/** Changing the company: the app info is reset on the server (REQ_INITAPPINFO), whose answer clears the login. */
class ChangeClientConfirmListener implements DialogInterface.OnClickListener {
    private final LoginActivity activity;

    ChangeClientConfirmListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RequestManager.request(activity, AppConstants.RequestCode.REQ_INITAPPINFO, new EmptyRequest(), "{}");
    }
}
