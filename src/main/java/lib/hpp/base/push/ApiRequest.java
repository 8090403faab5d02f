package lib.hpp.base.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import lib.hpp.base.config.AppConstants;
import lib.hpp.base.net.model.Response;
import lib.hpp.base.util.AppLog;

/**
 * Sends the read marks of push messages ({"msgs": [...]}) to the old server's read API; the answer goes to the
 * callback (when there is one) on the main thread.
 */
public class ApiRequest {
    public interface Callback {
        void onComplete(Response response);
    }

    private final Context context;

    public ApiRequest(Context context) {
        this.context = context;
    }

    public void request(JSONArray msgs, Callback callback) {
        send(msgs, callback);
    }

    public void send(final JSONArray msgs, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = "{}";
                try {
                    body = new JSONObject().put("msgs", msgs).toString();
                } catch (Exception e) {
                    AppLog.logException(e);
                }
                final Response response = lib.hpp.base.net.request.RequestManager.postTo(
                        AppConstants.getBaseUrl() + "/api/readMsg", body);
                if (callback != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(response);
                        }
                    });
                }
            }
        }, "old-read").start();
    }
}
