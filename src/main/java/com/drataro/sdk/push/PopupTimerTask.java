package com.drataro.sdk.push;

import java.util.TimerTask;

/** Counts the popup's showing time down each second and closes it at zero; no showing time keeps it open. */
final class PopupTimerTask extends TimerTask {
    private final PushPopupActivity popup;

    PopupTimerTask(PushPopupActivity popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        if (popup.showingTime <= 0) {
            cancel();
            return;
        }
        if (--popup.remainingTime <= 0) {
            cancel();
            popup.runOnUiThread(popup::finish);
        }
    }
}
