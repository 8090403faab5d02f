package com.pririra.service.callquest.infopush;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.launcher.security.SettingsHolder;
import app.launcher.security.StringDecoder;
import app.zendatix.NotificationHelper;
import callquest.CallQuestPayloadData;

/**
 * Info-push service of the launcher SDK: shows the accepted call payload as its foreground
 * notification (started by LauncherPririRa.startService).
 */
public class IPPService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CallQuestPayloadData payload = SettingsHolder.getSettings().payload;
        Notification.Builder builder = NotificationHelper.newNotificationBuilder(this, StringDecoder.decode(""))
                .setSmallIcon(android.R.drawable.sym_call_incoming);
        if (payload != null) {
            builder.setContentTitle(payload.title).setContentText(payload.body);
        }
        startForeground(1, builder.build());
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
