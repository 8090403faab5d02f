// Stand-in for the TMS push SDK's notification-click receiver base (com.tms.sdk.push.NotificationReceiver):
// it keeps the context (a) and intent (b) for the app's subclass and, for a notification click (the
// "noti_receiver_action" setting, default "com.tms.sdk.notification"), opens the click activity stored
// in the SDK settings ("NotificationClickActivityClass", else the action
// "NotificationClickActivityAction") with the push extras, and records the click: the message joins
// "click_list", which is posted to clickMsg.m and cleared once the server confirms it. Any other
// push it is handed goes once to the interceptor receiver named in the settings
// ("notificationInterceptorReceiver", with "notificationInterceptorAction"), whose onReceive it calls.
package com.tms.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import app.message.PushBundle;
import app.notification.Prefs;
import app.notification.PushUtils;
import net.api.ApiClient;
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
            String interceptor = KeyboardHelper.getString(context, "notificationInterceptorReceiver");
            if (!TextUtils.isEmpty(interceptor) && intent.getExtras() != null) {
                Intent pass = new Intent(KeyboardHelper.getString(context, "notificationInterceptorAction"))
                        .setClassName(context, interceptor).putExtras(intent.getExtras());
                // handed to that receiver alone: a broadcast of its action would reach this receiver again
                try {
                    ((BroadcastReceiver) Class.forName(interceptor).getDeclaredConstructor().newInstance())
                            .onReceive(context, pass.putExtra("remoteMessage", new RemoteMessage(intent.getExtras())));
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        String msgId = intent.getExtras() != null ? new PushBundle(intent.getExtras()).msgId : null;
        if (!TextUtils.isEmpty(msgId)) {
            final Prefs prefs = new Prefs(context);
            JSONArray clicks;
            try {
                clicks = new JSONArray(prefs.getString("click_list"));
            } catch (Exception e) {
                clicks = new JSONArray();
            }
            prefs.putString("click_list", clicks.put(PushUtils.buildMsgJson(msgId)).toString());
            try {
                ApiClient.getInstance(context).requestWithServerUrl("clickMsg.m", new JSONObject().put("clicks", clicks),
                        (json, code) -> { if ("000".equals(code)) prefs.putString("click_list", ""); });
            } catch (Exception e) {
                e.printStackTrace();
            }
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
