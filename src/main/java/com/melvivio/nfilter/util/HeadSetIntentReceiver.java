/*
 * Keeps the static flag headsetConnected in step with received broadcasts. When the intent's
 * action equals the decoded action key, an int extra of 1 sets the flag and 0 clears it. Any other
 * value leaves the flag unchanged, including the -1 used when the extra is missing.
 */
package com.melvivio.nfilter.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.widget.IntentExtraKeys;

import actions.IntentActionKeys;

public class HeadSetIntentReceiver extends BroadcastReceiver {

    public static boolean headsetConnected = false;
    public Context context = null;
    public static HeadSetIntentReceiver instance = null;
    public static boolean headsetStateKnown = false;

    private HeadSetIntentReceiver() {

    }

    public HeadSetIntentReceiver(int ignored) {

    }

    /**
     * Synchronized so that only one shared instance is ever created. Later calls ignore their
     * context argument and return the receiver holding the first context passed.
     */
    public static synchronized HeadSetIntentReceiver getInstance(Context context) {
        if (instance == null) {
            instance = new HeadSetIntentReceiver();
            instance.context = context;
        }
        return instance;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(IntentActionKeys.decode(""))) {
            int state = intent.getIntExtra(IntentExtraKeys.decode(""), -1);
            switch (state) {
                case 0:
                    headsetConnected = false;
                    break;
                case 1:
                    headsetConnected = true;
                    break;
                default:
                    break;
            }
        }
    }
}
