package com.samsung.hwmobile.acty.login;

import com.samsung.hwmobile.R;

import lib.hpp.base.util.DialogUtil;
import lib.hpp.base.util.netfunnel.NetFunnelManager;

/** Sends the FIDO login (the FIDO user id and its authentication token) once the LOGIN funnel lets it pass. */
class FingerprintLoginFunnelCallback implements NetFunnelManager.Callback {
    private final LoginActivity activity;
    private final String userId;
    private final String authToken;

    FingerprintLoginFunnelCallback(LoginActivity activity, String userId, String authToken) {
        this.activity = activity;
        this.userId = userId;
        this.authToken = authToken;
    }

    @Override
    public void onPass() {
        activity.showProgress();
        activity.requestFidoLogin(userId, authToken);
    }

    @Override
    public void onBlocked() {
        activity.hideProgress();
        DialogUtil.showAlert(activity, activity.getString(R.string.retry_later));
    }
}
