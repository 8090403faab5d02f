package app.tms;

import net.api.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

/** Hands the read-receipt answer for the sent message ids to the caller's listener. */
public final class FetchTask implements ApiClient.ResponseListener {
    public final ApiClient.ResponseListener listener;
    public final JSONArray reads;

    public FetchTask(ApiClient.ResponseListener listener, JSONArray reads) {
        this.listener = listener;
        this.reads = reads;
    }

    @Override
    public void onResult(JSONObject json, String code) {
        if (listener != null) {
            listener.onResult(json, code);
        }
    }
}
