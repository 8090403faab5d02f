// Stand-in for the TMS push SDK's PushReceiver (com.tms.sdk.push.PushReceiver): a push's extras
// become a notification built by the SDK's NotificationHelper (c(Context, Bundle)), and its badge
// broadcast "pushreceiver.badge.action" keeps the launcher badge count in the SDK settings (type 4
// clears it). No image is fetched: a push is shown in the big-text style.
package com.tms.sdk.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.message.PushBundle;
import app.notification.NotificationHelper;
import prefs.KeyboardHelper;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("pushreceiver.badge.action".equals(intent.getAction())) {
            if (intent.getIntExtra("pushreceiver.badge.type", 0) == 4) {
                KeyboardHelper.putString(context, "badge_count", "0");
            }
            return;
        }
        if (intent.getExtras() != null) {
            c(context, intent.getExtras());
        }
    }

    /** Shows the push as a notification under its notificationId. */
    public void c(Context context, Bundle extras) {
        PushBundle push = new PushBundle(extras);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(push.notificationId, NotificationHelper.buildBigTextNotification(context, extras, false, false).build());
    }
}
