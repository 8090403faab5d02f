package com.samsung.hwmobile.acty.login;

import android.widget.ImageView;

/** Next blink step of a banner bullet. */
class BlinkRunnable implements Runnable {
    private final LoginActivity activity;
    private final ImageView target;

    BlinkRunnable(LoginActivity activity, ImageView target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void run() {
        activity.toggleBlink(target);
    }
}
