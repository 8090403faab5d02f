package com.pririra.launcher;

import android.content.Context;
import android.os.Handler;

import com.pririra.launcher.data.LauncherServiceConfigData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.launcher.security.StringDecoder;
import feedback.Logger;

/**
 * Downloads the launcher's service config from the config URL given to initPririRaSDK, keeps it
 * with its download time (read by LauncherPririRaPreparation's cache rule) and reports 4000.
 */
public final class LauncherConfigDownload extends Thread {
    private final Context context;
    private final String configUrl;
    private final Handler handler;

    public LauncherConfigDownload(Context context, String configUrl, Handler handler, boolean retry) {
        this.context = context.getApplicationContext();
        this.configUrl = configUrl;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(this.configUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] chunk = new byte[1024];
                    for (int n; (n = in.read(chunk)) > 0; ) {
                        buffer.write(chunk, 0, n);
                    }
                }
                LauncherServiceConfigData config = LauncherServiceConfigData.getInstance();
                config.init(this.context);
                config.setData(buffer.toString("UTF-8"));
                config.saveData();
                // Same preferences file and key as LauncherPririRaPreparation reads.
                this.context.getSharedPreferences(this.context.getPackageName() + StringDecoder.decode("") + StringDecoder.decode(""), 0)
                        .edit().putLong(StringDecoder.decode(""), System.currentTimeMillis()).commit();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        this.handler.sendEmptyMessage(LauncherPririRaPreparation.MESSAGE_RECEIVED_CONFIG_DOWNLOAD_FINISH);
    }
}
