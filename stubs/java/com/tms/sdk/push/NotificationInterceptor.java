// Stand-in for the TMS push SDK's interceptor receiver base (com.tms.sdk.push.NotificationInterceptor):
// told of each arriving push before it is shown; keeps the context (a) and intent (b) for the subclass.
package com.tms.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationInterceptor extends BroadcastReceiver {
    public Context a;
    public Intent b;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.a = context;
        this.b = intent;
    }
}
