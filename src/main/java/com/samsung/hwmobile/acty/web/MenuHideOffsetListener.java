package com.samsung.hwmobile.acty.web;

import android.animation.ValueAnimator;

/**
 * Moves the top bar with the menu hide animation: at 0 it is fully up, at topMenuTranslation fully shown.
 */
class MenuHideOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    private final HybridWebComm activity;

    MenuHideOffsetListener(HybridWebComm activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int offset = (int) animation.getAnimatedValue();
        activity.topMenuLayout.setTranslationY(offset - activity.topMenuTranslation);
    }
}
