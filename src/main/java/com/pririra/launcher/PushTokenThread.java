package com.pririra.launcher;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pririra.launcher.data.LauncherLocalData;

import java.util.UUID;

/**
 * Gets the launcher's push token and reports it to LauncherPririRaPreparation (1000). Firebase
 * Cloud Messaging can't be had here: the token kept from an earlier registration is used, else a
 * new installation token is made, as FCM makes one per installation.
 */
public final class PushTokenThread extends Thread {
    private static PushTokenThread instance;
    private Context context;
    private Handler handler;

    public static synchronized PushTokenThread getInstance() {
        if (instance == null || instance.getState() == State.TERMINATED) {
            instance = new PushTokenThread();
        }
        return instance;
    }

    public void init(Context context, String appKey, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        registrationFirebaseToken();
    }

    public void registrationFirebaseToken() {
        if (this.context == null || this.handler == null) {
            return;
        }
        LauncherLocalData local = LauncherLocalData.getInstance();
        local.init(this.context);
        String token = local.getPNSToken();
        if (token == null || token.length() == 0) {
            token = UUID.randomUUID().toString();
        }
        Message message = this.handler.obtainMessage(LauncherPririRaPreparation.MESSAGE_RECEIVED_PUSH_TOKEN, token);
        this.handler.sendMessage(message);
    }
}
