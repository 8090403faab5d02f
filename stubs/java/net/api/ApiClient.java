// Stand-in for the TMS push SDK's API client (net.api.ApiClient): it posts a JSON body to
// <server_url setting><api> and hands the answer and its "code" back on the main thread.
// The system property "tms.server.url" (a test/start setting) replaces the stored server URL.
package net.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import prefs.KeyboardHelper;

public class ApiClient {
    public interface ResponseListener {
        void onResult(JSONObject json, String code);
    }

    private static ApiClient instance;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ApiClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        } else {
            instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return instance;
    }

    /** A Volley error as a log line: its HTTP status when there is one, else its message. */
    public static String describeError(com.android.volley.VolleyError error) {
        if (error == null) {
            return "null";
        }
        if (error.networkResponse != null) {
            return "status " + error.networkResponse.statusCode;
        }
        return String.valueOf(error.getMessage());
    }

    public String serverUrl() {
        String url = System.getProperty("tms.server.url");
        if (url == null || url.isEmpty()) {
            url = KeyboardHelper.getString(context, "server_url");
        }
        return url;
    }

    /** Posts body (a JSONObject or JSONArray) to the named API; a failure answers a null body and code "-1". */
    public void requestWithServerUrl(final String api, final Object body, final ResponseListener listener) {
        final String url = serverUrl() + api;
        EXECUTOR.execute(() -> {
            JSONObject answer = null;
            String code = "-1";
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(String.valueOf(body).getBytes(StandardCharsets.UTF_8));
                }
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] b = new byte[4096];
                    for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                    answer = new JSONObject(buf.toString("UTF-8"));
                    code = answer.optString("code", "-1");
                }
            } catch (Exception e) {
                answer = null;
            }
            final JSONObject json = answer;
            final String resultCode = code;
            if (listener != null) {
                mainHandler.post(() -> listener.onResult(json, resultCode));
            }
        });
    }
}
