package com.samsung.hwmobile.acty.login;

import com.samsung.hwmobile.R;

import lib.hpp.base.util.DialogUtil;
import lib.hpp.base.util.netfunnel.NetFunnelManager;

/** Sends the lock-number login once the LOGIN funnel lets it pass. */
class SimpleLoginFunnelCallback implements NetFunnelManager.Callback {
    private final LoginActivity activity;
    private final String lockNo;

    SimpleLoginFunnelCallback(LoginActivity activity, String lockNo) {
        this.activity = activity;
        this.lockNo = lockNo;
    }

    @Override
    public void onPass() {
        activity.showProgress();
        activity.requestSimpleLogin(lockNo);
    }

    @Override
    public void onBlocked() {
        DialogUtil.showAlert(activity, activity.getString(R.string.retry_later));
    }
}
