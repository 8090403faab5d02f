package com.samsung.hwmobile.main.fido;

import android.view.View;

/** The title bar's back button acts as the back key. */
class BackButtonListener implements View.OnClickListener {
    private final FidoRegActivity activity;

    BackButtonListener(FidoRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
