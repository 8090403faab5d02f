package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;

/* Stands in for the nFilter keypad SDK's landscape layout pass, posted after the screen hides its
 * fields: lays the screen out again once the new size is known. */
public final class LandscapeLayoutTask implements Runnable {
    private final Activity activity;

    public LandscapeLayoutTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View root = activity.getWindow().getDecorView();
        root.requestLayout();
        root.invalidate();
    }
}
