package com.samsung.hwmobile.main.fido;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.samsung.hwmobile.common.ClientInfo;
import com.samsung.hwmobile.common.LoginPreferences;
import com.samsung.sds.uma.client.devkit.UmaDevKit;

import java.util.ArrayList;
import java.util.Collections;

import lib.hpp.base.util.AppLog;

/**
 * Starts the old screens' FIDO registration ("10") and authentication ("20") on the UMA devkit with the bundled
 * fingerprint authenticator, at the UMA server that the setting {@code hwmobile.uma.server} names (its base URL, e.g.
 * http://127.0.0.1:8080/uma/). Without that setting FIDO can't run: both answer false and the callers take their
 * fallback (the registration screen, or ID/password login).
 */
public class FidoAuthenticator {
    public static final String SERVER_PROPERTY = "hwmobile.uma.server";
    private final Activity activity;

    public FidoAuthenticator(Activity activity) {
        this.activity = activity;
    }

    /** Whether FIDO can run: the UMA server's address is set. */
    public static boolean isAvailable() {
        return !System.getProperty(SERVER_PROPERTY, "").isEmpty();
    }

    /** True when the authentication of the registered user key started; its result goes to the listener. */
    public boolean authenticate(UmaDevKit.UmaOperationListener listener) {
        return operate("20", "auth", LoginPreferences.getFidoUserKey(activity), listener);
    }

    /** True when the registration of the user key started; its result goes to the listener, the key stored first. */
    public boolean register(final String userKey, final UmaDevKit.UmaOperationListener listener) {
        return operate("10", "reg", userKey, new UmaDevKit.UmaOperationListener() {
            @Override
            public void onSuccess(int code, Intent extras) {
                LoginPreferences.setFidoUserKey(activity, userKey);
                listener.onSuccess(code, extras);
            }

            @Override
            public void onFailure(int code, String message) {
                listener.onFailure(code, message);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    private boolean operate(String operation, String path, String userKey, UmaDevKit.UmaOperationListener listener) {
        if (!isAvailable() || userKey == null || userKey.isEmpty()) {
            AppLog.debug("FidoAuthenticator", "no UMA server or user key: operation " + operation + " not started");
            return false;
        }
        Intent intent = new Intent();
        intent.putExtra("operation", operation);
        intent.putExtra("organization", ClientInfo.getInstance().getClientCd());
        intent.putExtra("system", activity.getPackageName());
        intent.putExtra("username", userKey);
        intent.putExtra("deviceId", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        intent.putExtra("serviceId", "login");
        intent.putStringArrayListExtra("authenticators", new ArrayList<>(Collections.singletonList("uaf-fingerprint")));
        intent.putExtra("clientId", activity.getPackageName());
        intent.putExtra("base_url", System.getProperty(SERVER_PROPERTY));
        intent.putExtra("request_path", path + "/req");
        intent.putExtra("response_path", path + "/resp");
        return UmaDevKit.operate(activity, intent, listener, null, null);
    }
}
