package app.devicelog;

import android.content.Context;

import androidx.fragment.app.PushRequestBase;

import org.json.JSONArray;
import org.json.JSONObject;

import app.notification.Prefs;
import net.api.ApiClient;

/**
 * Reports read messages to the push server. Reads that the server does not confirm are kept in the
 * "read_list" preference, which the device certification later hands to the resend scheduler.
 */
public final class ReadReceiptApi extends PushRequestBase {

    public ReadReceiptApi(Context context) {
        super(context);
    }

    public void send(final JSONArray reads, final ApiClient.ResponseListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("reads", reads);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ApiClient) this.apiClient).requestWithServerUrl("readMsg.m", body, new ApiClient.ResponseListener() {
            @Override
            public void onResult(JSONObject json, String code) {
                if (!"000".equals(code) && reads != null) {
                    keepForResend(reads);
                }
                if (listener != null) {
                    listener.onResult(json, code);
                }
            }
        });
    }

    void keepForResend(JSONArray reads) {
        Prefs prefs = (Prefs) this.prefs;
        JSONArray pending;
        try {
            pending = new JSONArray(prefs.getString("read_list"));
        } catch (Exception e) {
            pending = new JSONArray();
        }
        for (int i = 0; i < reads.length(); i++) {
            pending.put(reads.opt(i));
        }
        prefs.putString("read_list", pending.toString());
    }
}
