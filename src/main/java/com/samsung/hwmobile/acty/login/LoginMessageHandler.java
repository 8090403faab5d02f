package com.samsung.hwmobile.acty.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import lib.hpp.base.util.AppLog;

/** Main-thread handler of the login screen. */
class LoginMessageHandler extends Handler {
    private final LoginActivity activity;

    LoginMessageHandler(LoginActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        AppLog.debug(activity.TAG, "message " + msg.what);
    }
}
