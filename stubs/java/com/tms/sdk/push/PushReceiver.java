// Stand-in for the TMS push SDK's PushReceiver (com.tms.sdk.push.PushReceiver): here only its
// badge broadcast "pushreceiver.badge.action", which keeps the launcher badge count in the SDK
// settings (type 4 clears it).
package com.tms.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import prefs.KeyboardHelper;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("pushreceiver.badge.action".equals(intent.getAction())
                && intent.getIntExtra("pushreceiver.badge.type", 0) == 4) {
            KeyboardHelper.putString(context, "badge_count", "0");
        }
    }
}
