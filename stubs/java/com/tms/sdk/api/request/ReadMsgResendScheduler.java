// Stand-in for the TMS push SDK's read-receipt resend receiver: on
// ACTION_RESEND_START_FROM_DEVICECERT it sends the reads kept in "read_list" again and clears
// the list once the server confirms them.
package com.tms.sdk.api.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;

import app.devicelog.ReadReceiptApi;
import app.notification.Prefs;

public class ReadMsgResendScheduler extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"ACTION_RESEND_START_FROM_DEVICECERT".equals(intent.getAction())) {
            return;
        }
        final Prefs prefs = new Prefs(context);
        JSONArray reads;
        try {
            reads = new JSONArray(prefs.getString("read_list"));
        } catch (Exception e) {
            return;
        }
        prefs.putString("read_list", "");
        new ReadReceiptApi(context).send(reads, null);
    }
}
