package com.samsung.hwmobile.acty.web;

import android.view.View;

/**
 * The top bar's back button acts as the back key.
 */
class TopLeftClickListener implements View.OnClickListener {
    private final HybridWebComm activity;

    TopLeftClickListener(HybridWebComm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
