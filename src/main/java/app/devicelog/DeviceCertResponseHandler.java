package app.devicelog;

import android.content.Context;

import org.json.JSONObject;

import app.notification.Logger;
import app.notification.PushUtils;
import net.api.ApiClient;

public final class DeviceCertResponseHandler implements ApiClient.ResponseListener {
    public final ApiClient.ResponseListener next;

    public final JSONObject userParam;
    public final DeviceCertHandler handler;

    @Override // net.api.ApiClient.ResponseListener
    public final void onResult(JSONObject jSONObject, String str) {
        DeviceCertHandler deviceCertHandler = this.handler;
        try {
            if ("000".equals(str)) {
                PushUtils.saveDeviceCertStatus((Context) deviceCertHandler.context, "devicecert_complete");
                DeviceCertHandler.applySettings(deviceCertHandler, jSONObject);
            }
            if (jSONObject == null) {
                throw new NullPointerException("device cert res is null");
            }
            if (this.next != null) {
                this.next.onResult(jSONObject, str);
            }
        } catch (Exception e) {
            if (e instanceof NullPointerException) {
                try {
                    if (this.userParam == null) {
                        Logger.error("userParam is null");
                        new LogCollector((Context) deviceCertHandler.context).uploadLog(new JSONObject("{\"DeviceCert\":\"userParam is null\"}"));
                        return;
                    }
                    new LogCollector((Context) deviceCertHandler.context).uploadLog(this.userParam);
                    Logger.error("call collect log " + this.userParam.toString());
                    return;
                } catch (Exception e2) {
                    e = e2;
                    Logger.error("collectLog error" + e.getMessage());
                    return;
                }
            }
            Logger.error(e.getMessage());
        }
    }

    public DeviceCertResponseHandler(ApiClient.ResponseListener responseListener, DeviceCertHandler deviceCertHandler, JSONObject jSONObject) {
        this.handler = deviceCertHandler;
        this.next = responseListener;
        this.userParam = jSONObject;
    }
}
