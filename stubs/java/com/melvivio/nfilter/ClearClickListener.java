package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;

/* Stands in for the nFilter keypad SDK's clear key: empties the entry of the open keypad session. */
public final class ClearClickListener implements View.OnClickListener {
    private final Activity activity;

    public ClearClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SessionCloser.current instanceof NumKeypadSession) {
            ((NumKeypadSession) SessionCloser.current).clear();
        }
    }
}
