package app.devicelog;

import android.content.Context;

import org.json.JSONObject;

import app.notification.Logger;
import app.notification.PushUtils;
import net.api.ApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import prefs.KeyboardHelper;

public final class DeviceCertRegistrar implements OnCompleteListener<String> {
    public final ApiClient.ResponseListener next;
    public final DeviceCertHandler handler;

    public final JSONObject userData;

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<String> task) {
        boolean isSuccessful = task.isSuccessful();
        DeviceCertHandler deviceCertHandler = this.handler;
        if (isSuccessful) {
            String result = task.getResult();
            KeyboardHelper.putString((Context) deviceCertHandler.context, "registration_id", result);
        }
        try {
            ((ApiClient) deviceCertHandler.apiClient).requestWithServerUrl("deviceCert.m", deviceCertHandler.buildDeviceInfo(this.userData), new ApiClient.ResponseListener() {
                @Override // net.api.ApiClient.ResponseListener
                public final void onResult(JSONObject jSONObject, String str) {
                    if ("000".equals(str)) {
                        PushUtils.saveDeviceCertStatus((Context) DeviceCertRegistrar.this.handler.context, "devicecert_complete");
                        DeviceCertHandler.applySettings(DeviceCertRegistrar.this.handler, jSONObject);
                    }
                    if (DeviceCertRegistrar.this.next != null) {
                        DeviceCertRegistrar.this.next.onResult(jSONObject, str);
                    }
                }
            });
        } catch (Exception e) {
            Logger.info(e.toString());
        }
    }

    public DeviceCertRegistrar(ApiClient.ResponseListener responseListener, DeviceCertHandler deviceCertHandler) {
        this.handler = deviceCertHandler;
        this.userData = null;
        this.next = responseListener;
    }
}
