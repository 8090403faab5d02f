package com.samsung.hwmobile.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The faded-out bubble leaves the layout, unless a show was requested meanwhile. */
class BubbleHideListener extends AnimatorListenerAdapter {
    private final NotificationBubbleView view;

    BubbleHideListener(NotificationBubbleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.visibleState == View.GONE) {
            view.setVisibility(View.GONE);
        }
    }
}
