package app.devicelog;

import org.json.JSONObject;

import net.api.ApiClient;

public final class ChainedCallback implements ApiClient.ResponseListener {
    public final ContextHolder holder;
    public final ApiClient.ResponseListener next;

    @Override // net.api.ApiClient.ResponseListener
    public final void onResult(JSONObject jSONObject, String str) {
        if (this.next != null) {
            this.next.onResult(jSONObject, str);
        }
    }

    public ChainedCallback(ContextHolder contextHolder, ClickListCallback clickListCallback) {
        this.holder = contextHolder;
        this.next = clickListCallback;
    }
}
