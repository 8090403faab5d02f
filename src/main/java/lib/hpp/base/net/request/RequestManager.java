package lib.hpp.base.net.request;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import lib.hpp.base.config.AppConstants.RequestCode;
import lib.hpp.base.net.model.Response;
import lib.hpp.base.net.option.RequestOptions;
import lib.hpp.base.util.AppLog;

import com.samsung.hwmobile.common.UserSession;

/**
 * Sends one request to the old server off the main thread, reads the answer into the request model and hands
 * that (null on failure) to the listener on the main thread, with the request code's ordinal.
 */
public final class RequestManager {
    private RequestManager() {
    }

    public static void request(ResponseListener listener, RequestCode code, String body) {
        send(listener, code, new Response(), body, new RequestOptions());
    }

    public static void request(ResponseListener listener, RequestCode code, Response model, RequestOptions options) {
        send(listener, code, model, "{}", options);
    }

    public static void request(ResponseListener listener, RequestCode code, Response model, String body) {
        send(listener, code, model, body, new RequestOptions());
    }

    public static void request(ResponseListener listener, RequestCode code, Response model, RequestOptions options,
            String body) {
        send(listener, code, model, body, options);
    }

    private static void send(final ResponseListener listener, final RequestCode code, final Response model,
            final String body, final RequestOptions options) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer = post(code.getUrl(), body, options.useSession, options.cacheEnabled);
                final Response response;
                if (answer == null) {
                    response = null;
                } else {
                    model.fill(answer);
                    response = model;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(code.ordinal(), response);
                    }
                });
            }
        }, "old-request").start();
    }

    /** Posts a body to a URL of the old server and returns its answer, or null on failure; call off the main thread. */
    public static Response postTo(String url, String body) {
        String answer = post(url, body, true, false);
        return answer == null ? null : Response.parse(answer);
    }

    static String post(String url, String body, boolean useSession, boolean useCaches) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(useCaches);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            String cookie = UserSession.getInstance().cookie;
            if (useSession && cookie != null) {
                conn.setRequestProperty("Cookie", cookie);
            }
            OutputStream out = conn.getOutputStream();
            out.write((body == null ? "" : body).getBytes("UTF-8"));
            out.close();
            String setCookie = conn.getHeaderField("Set-Cookie");
            if (useSession && setCookie != null) {
                UserSession.getInstance().cookie = setCookie;
            }
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; in != null && (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            conn.disconnect();
            return buf.toString("UTF-8");
        } catch (Exception e) {
            AppLog.logException(e);
            return null;
        }
    }
}
