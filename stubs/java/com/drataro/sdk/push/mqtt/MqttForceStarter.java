// Stand-in for the PMS push SDK's MQTT starter receiver: on "MQTT.FORCE_START" it starts the
// private-push service stand-in.
package com.drataro.sdk.push.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tms.sdk.push.mqtt.MqttPushService;

public class MqttForceStarter extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("MQTT.FORCE_START".equals(intent.getAction())) {
            context.startService(new Intent(context, MqttPushService.class));
        }
    }
}
