package com.melvivio.nfilter;

import android.os.Message;

/* Stands in for the nFilter keypad SDK's screen message callback: a keypad screen that runs its own
 * steps (msg.what) through its handler. */
public interface HandlerCallback {
    void handleMessage(Message msg);
}
