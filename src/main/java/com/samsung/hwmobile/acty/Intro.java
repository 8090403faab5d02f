package com.samsung.hwmobile.acty;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.hwmobile.acty.login.LoginActivity;
import com.samsung.hwmobile.common.ClientInfo;

/**
 * The older version's intro screen: goes on to the login, by way of the company code when none is stored, handing
 * on the extras it was opened with (a tapped push's). Also holds the callback that HppApplication.setLoginBannerData
 * calls when the login banners are chosen.
 */
public class Intro extends BaseActivity {

    public interface OnDoneListener {
        void onDone();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean noCompany = ClientInfo.getInstance().getClientCd().isEmpty();
        startActivity(new Intent(this, noCompany ? ClientCdActivity.class : LoginActivity.class).putExtras(getIntent()));
        finish();
    }
}
