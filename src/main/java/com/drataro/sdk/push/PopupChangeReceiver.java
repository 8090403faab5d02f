package com.drataro.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Closes the popup when another popup takes its place ("receiver_popup_change"). */
final class PopupChangeReceiver extends BroadcastReceiver {
    private final PushPopupActivity popup;

    PopupChangeReceiver(PushPopupActivity popup) {
        this.popup = popup;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        popup.finish();
    }
}
