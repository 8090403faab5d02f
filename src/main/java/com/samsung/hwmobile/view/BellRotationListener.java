package com.samsung.hwmobile.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The bell stands upright again when its swing ends or is cancelled. */
class BellRotationListener extends AnimatorListenerAdapter {
    private final NotificationBubbleView view;

    BellRotationListener(NotificationBubbleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.findViewById(com.samsung.hwmobile.R.id.iv_noti_bell).setRotation(0);
    }
}
