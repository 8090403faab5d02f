package com.samsung.hwmobile.acty;

/**
 * Holds the callback that HppApplication.setLoginBannerData calls when the login banners are chosen.
 */
public final class Intro {
    private Intro() {
    }

    public interface OnDoneListener {
        void onDone();
    }
}
