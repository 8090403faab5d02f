package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;

/* Stands in for the nFilter keypad SDK's cancel key: cancels as the back key does. */
public final class CancelClickListener implements View.OnClickListener {
    private final Activity activity;

    public CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
