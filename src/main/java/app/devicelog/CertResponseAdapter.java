package app.devicelog;

import android.content.Context;

import androidx.fragment.app.PushRequestBase;

import org.json.JSONObject;

import app.notification.Logger;
import app.settings.ConfigHandler;
import net.api.ApiClient;
import result.CertResult;

public final class CertResponseAdapter implements ApiClient.ResponseListener {
    public final DeviceCertHandler.DeviceCertListener callback;
    public final DeviceCertHandler session;
    public final JSONObject userData;

    @Override // net.api.ApiClient.ResponseListener
    public final void onResult(JSONObject jSONObject, String str) {
        DeviceCertHandler.DeviceCertListener deviceCertListener = this.callback;
        if (deviceCertListener == null) {
            Logger.warn("callback is null");
            return;
        }
        try {
            ((ConfigHandler) deviceCertListener).syncSettings(new CertResult(4, str, PushRequestBase.resultData(jSONObject), jSONObject));
        } catch (Exception e) {
            if (e instanceof NullPointerException) {
                try {
                    if (this.userData == null) {
                        new LogCollector((Context) ((PushRequestBase) this.session).context).uploadLog(new JSONObject("{\"DeviceCert\":\"userData is null\"}"));
                    } else {
                        new LogCollector((Context) ((PushRequestBase) this.session).context).uploadLog(this.userData);
                        Logger.error("call collect log " + this.userData.toString());
                    }
                } catch (Exception e2) {
                    Logger.error(e2.getMessage());
                }
            }
            Logger.error(e.toString());
        }
    }

    public CertResponseAdapter(DeviceCertHandler deviceCertHandler, ConfigHandler configHandler) {
        this.session = deviceCertHandler;
        this.callback = configHandler;
        this.userData = null;
    }
}
