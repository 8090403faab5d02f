// Stand-in for the TMS push SDK's MQTT private-push service: a started service with no broker
// connection (no MQTT broker is used here); the SDK's licence and halt flags stop it.
package com.tms.sdk.push.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MqttPushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
