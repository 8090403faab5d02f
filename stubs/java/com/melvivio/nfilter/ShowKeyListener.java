package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;

/* Stands in for the nFilter keypad SDK's show-key button: switches the open keypad session between
 * showing the entered digits and masking them. */
public final class ShowKeyListener implements View.OnClickListener {
    private final Activity activity;

    public ShowKeyListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SessionCloser.current instanceof NumKeypadSession) {
            ((NumKeypadSession) SessionCloser.current).toggleMasked();
        }
    }
}
