package app.devicelog;

import org.json.JSONObject;

import app.notification.Prefs;
import net.api.ApiClient;

public final class ClickListCallback implements ApiClient.ResponseListener {
    public final DeviceCertHandler session;

    @Override // net.api.ApiClient.ResponseListener
    public final void onResult(JSONObject jSONObject, String str) {
        if ("000".equals(str)) {
            ((Prefs) this.session.prefs).putString("click_list", "");
        }
    }

    public ClickListCallback(DeviceCertHandler deviceCertHandler) {
        this.session = deviceCertHandler;
    }
}
