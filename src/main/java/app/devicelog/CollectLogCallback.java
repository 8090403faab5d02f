package app.devicelog;

import org.json.JSONObject;

import net.api.ApiClient;

public final class CollectLogCallback implements ApiClient.ResponseListener {
    public final LogCollector collector;
    public final ApiClient.ResponseListener next;

    @Override // net.api.ApiClient.ResponseListener
    public final void onResult(JSONObject jSONObject, String str) {
        if ("000".equals(str)) {
            LogCollector.clearLogs(this.collector);
        }
        if (this.next != null) {
            this.next.onResult(jSONObject, str);
        }
    }

    public CollectLogCallback(LogCollector logCollector) {
        this.collector = logCollector;
        this.next = null;
    }
}
