package com.drataro.sdk.push;

import android.content.Intent;
import android.view.View;

/**
 * A popup button: the first closes the popup, any other opens the push as its notification would
 * (ACTION_PUSH_CLICK to the PushReceiver) and closes the popup.
 */
class TextButtonClickListener implements View.OnClickListener {
    final PushPopupActivity popup;
    final int index;

    TextButtonClickListener(PushPopupActivity popup, int index) {
        this.popup = popup;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index > 0) {
            Intent click = new Intent(popup, PushReceiver.class);
            click.setAction("ACTION_PUSH_CLICK");
            if (popup.getIntent().getExtras() != null) {
                click.putExtras(popup.getIntent().getExtras());
            }
            popup.sendBroadcast(click);
        }
        popup.finish();
    }
}
