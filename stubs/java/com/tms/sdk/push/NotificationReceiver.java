// Stand-in for the TMS push SDK's notification-click receiver base (com.tms.sdk.push.NotificationReceiver):
// it keeps the context (a) and intent (b) for the app's subclass and, for a notification click (the
// "noti_receiver_action" setting, default "com.tms.sdk.notification"), opens the click activity stored
// in the SDK settings ("NotificationClickActivityClass", else the action
// "NotificationClickActivityAction") with the push extras.
package com.tms.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import prefs.KeyboardHelper;

public class NotificationReceiver extends BroadcastReceiver {
    public Context a;
    public Intent b;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.a = context;
        this.b = intent;
        String clickAction = KeyboardHelper.getString(context, "noti_receiver_action");
        if (!(TextUtils.isEmpty(clickAction) ? "com.tms.sdk.notification" : clickAction).equals(intent.getAction())) {
            return;
        }
        String className = KeyboardHelper.getString(context, "NotificationClickActivityClass");
        String action = KeyboardHelper.getString(context, "NotificationClickActivityAction");
        Intent open = new Intent();
        if (!TextUtils.isEmpty(className)) {
            open.setClassName(context, className);
        } else if (!TextUtils.isEmpty(action)) {
            open.setAction(action);
            open.setPackage(context.getPackageName());
        } else {
            return;
        }
        if (intent.getExtras() != null) {
            open.putExtras(intent.getExtras());
        }
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        if ("N".equals(KeyboardHelper.getString(context, "NotificationClickActivityUseBackStack"))) {
            flags |= Intent.FLAG_ACTIVITY_CLEAR_TASK;
        }
        open.addFlags(flags);
        context.startActivity(open);
    }
}
