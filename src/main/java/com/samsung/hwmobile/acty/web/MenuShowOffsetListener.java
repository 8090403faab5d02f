package com.samsung.hwmobile.acty.web;

import android.animation.ValueAnimator;

/**
 * Moves the top bar with the menu show animation: at 0 it is fully up, at topMenuTranslation fully shown.
 */
class MenuShowOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    private final HybridWebComm activity;

    MenuShowOffsetListener(HybridWebComm activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int offset = (int) animation.getAnimatedValue();
        activity.topMenuLayout.setTranslationY(offset - activity.topMenuTranslation);
    }
}
