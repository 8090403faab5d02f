package com.samsung.hwmobile.acty.login;

import androidx.viewpager.widget.ViewPager;

import com.samsung.hwmobile.common.HppApplication;

/** Remembers the banner shown, so the pager starts on it next time. */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    private final LoginActivity activity;

    BannerPageChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int count = HppApplication.getInstance().getLoginBannerDataCount();
        if (count > 0) {
            HppApplication.getInstance().bannerIndex = position % count;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
