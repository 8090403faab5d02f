package com.samsung.hwmobile.acty.login;

import lib.hpp.base.util.AppLog;
import vendor.push.sdk.api.client.PmsClient;

/** Result of registering the logged-in member with the push server. */
class PmsRegisterCallback implements PmsClient.Callback {
    private final LoginActivity activity;
    private final String userKey;
    private final String memberNo;

    PmsRegisterCallback(LoginActivity activity, String userKey, String memberNo) {
        this.activity = activity;
        this.userKey = userKey;
        this.memberNo = memberNo;
    }

    @Override
    public void onResult(boolean registered) {
        AppLog.debug(activity.TAG, "push register " + memberNo + " (" + userKey + "): " + registered);
    }
}
