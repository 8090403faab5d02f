package com.samsung.hwmobile.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The bubble is visible from the start of its scale-in, and its bell swings once it is in. */
class BubbleShowListener extends AnimatorListenerAdapter {
    private final NotificationBubbleView view;

    BubbleShowListener(NotificationBubbleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.playBellAnimation();
    }
}
