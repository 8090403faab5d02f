package com.samsung.hwmobile.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * The lock-number cursor: each poll of the current poller (arg2 = its token) blinks the box of the next digit
 * (arg1 = the digits entered).
 */
class PollHandler extends Handler {
    private final LoginLayout layout;

    PollHandler(LoginLayout layout) {
        super(Looper.getMainLooper());
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message m) {
        if (m.arg2 != layout.lockSeq || layout.lockCheckBoxes == null || m.arg1 < 0
                || m.arg1 >= layout.lockCheckBoxes.length) {
            return;
        }
        View box = layout.lockCheckBoxes[m.arg1];
        box.setVisibility(box.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }
}
