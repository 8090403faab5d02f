package com.samsung.hwmobile.acty;

import android.app.Activity;

import com.samsung.hwmobile.common.HppApplication;
import com.samsung.hwmobile.widget.LoginLayout;

import lib.hpp.base.util.AppLog;

/**
 * Picks the login banners to show from the banner data the old Application holds (HppApplication.setLoginBannerData
 * keeps those whose display period includes now); the listener, when given, runs once they are picked.
 */
public final class LoginBannerLoader {
    private static final LoginBannerLoader INSTANCE = new LoginBannerLoader();

    public static LoginBannerLoader getInstance() {
        return INSTANCE;
    }

    public void load(Activity activity, LoginLayout.LoginType type, final Intro.OnDoneListener listener) {
        AppLog.debug("LoginBannerLoader", "banners for " + type);
        HppApplication app = HppApplication.getInstance();
        app.setLoginBannerData(app.loginBannerData, new Intro.OnDoneListener() {
            @Override
            public void onDone() {
                if (listener != null) {
                    listener.onDone();
                }
            }
        });
    }
}
