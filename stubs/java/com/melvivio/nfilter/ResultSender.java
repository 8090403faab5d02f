package com.melvivio.nfilter;

import android.app.Activity;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/* Stands in for the nFilter keypad SDK's report sender: posts the device report as a form to the
 * given URL on a background thread. The URL the screens pass is a hidden (blank) literal, so
 * nothing is sent. */
public final class ResultSender {
    private final Activity activity;
    private final String url;

    public ResultSender(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void send(Map<String, String> info) {
        if (url == null || url.isEmpty()) {
            Log.d("nFilter", "no report address");
            return;
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : info.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(e.getKey()).append('=').append(e.getValue());
        }
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                Log.d("nFilter", "report not sent: " + e);
            }
        }).start();
    }
}
