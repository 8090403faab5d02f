package com.samsung.hwmobile.acty.login;

import com.samsung.hwmobile.R;

import lib.hpp.base.util.DialogUtil;
import lib.hpp.base.util.netfunnel.NetFunnelManager;

/**
 * Sends the login of the given kind once the LOGIN funnel lets it pass: 0 ID/password, 1 certificate, 2 the
 * certificate again (back from the card app), 3 app card (back from the card app).
 */
class LoginFunnelCallback implements NetFunnelManager.Callback {
    static final int ID_PASS = 0;
    static final int CERT = 1;
    static final int CERT_AGAIN = 2;
    static final int APP_CARD = 3;

    private final LoginActivity activity;
    private final int loginType;

    LoginFunnelCallback(LoginActivity activity, int loginType) {
        this.activity = activity;
        this.loginType = loginType;
    }

    @Override
    public void onPass() {
        activity.showProgress();
        switch (loginType) {
            case ID_PASS:
                activity.requestIdPassLogin();
                break;
            case CERT:
                activity.requestLoginCert();
                break;
            case CERT_AGAIN:
                activity.requestLoginCertAgain();
                break;
            case APP_CARD:
                activity.requestAppCardCert();
                break;
            default:
                activity.hideProgress();
                NetFunnelManager.getInstance().complete();
                break;
        }
    }

    @Override
    public void onBlocked() {
        DialogUtil.showAlert(activity, activity.getString(R.string.retry_later));
    }
}
