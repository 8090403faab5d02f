package com.samsung.hwmobile.acty.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Lets the next menu animation start once the hide animation has ended or was cancelled.
 */
class MenuHideListener extends AnimatorListenerAdapter {
    private final HybridWebComm activity;

    MenuHideListener(HybridWebComm activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        activity.animating = false;
    }
}
