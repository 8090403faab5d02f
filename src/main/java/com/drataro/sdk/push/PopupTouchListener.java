package com.drataro.sdk.push;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the rich content restarts the popup's showing time. */
final class PopupTouchListener implements View.OnTouchListener {
    private final PushPopupActivity popup;

    PopupTouchListener(PushPopupActivity popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        popup.remainingTime = popup.showingTime;
        return false;
    }
}
