package com.samsung.hwmobile.acty.login;

import android.view.View;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.common.AppSettingPrefs;
import com.samsung.hwmobile.common.HppApplication;
import com.samsung.hwmobile.widget.LoginLayout;

import lib.hpp.base.util.AppLog;
import lib.hpp.base.util.DialogUtil;
import lib.hpp.base.util.netfunnel.NetFunnelManager;

/**
 * What the login form reports to LoginActivity: a typed lock number logs in with it, messages are shown, and the
 * login buttons start their login (ID/password and certificate through the LOGIN funnel).
 */
class LoginEventListener implements LoginLayout.OnLoginListener {
    private final LoginActivity activity;

    LoginEventListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginTypeChanged(LoginLayout.LoginType type, LoginLayout.ResetMode mode) {
        AppLog.debug(activity.TAG, "login type " + type + ", " + mode);
    }

    @Override
    public void onPassEncChanged(String passEnc) {
        activity.startSimpleLoginWithFunnel(passEnc);
    }

    @Override
    public void onMessage(String msg) {
        DialogUtil.showAlert(activity, msg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_idlogin) {
            AppSettingPrefs.setSaveId(HppApplication.getInstance(), activity.loginLayout.getIsCheckedSaveId());
            NetFunnelManager.getInstance().check(activity, NetFunnelManager.ServiceType.LOGIN,
                    new LoginFunnelCallback(activity, LoginFunnelCallback.ID_PASS));
        } else if (id == R.id.btn_login_cert) {
            NetFunnelManager.getInstance().check(activity, NetFunnelManager.ServiceType.LOGIN,
                    new LoginFunnelCallback(activity, LoginFunnelCallback.CERT));
        } else if (id == R.id.btn_fido) {
            activity.authenticateFido();
        } else if (id == R.id.btn_appcard) {
            activity.requestAppCardSevenCode();
        }
    }
}
