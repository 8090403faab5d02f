package com.samsung.hwmobile.main.fido;

import android.app.Activity;

import com.samsung.sds.uma.client.devkit.UmaDevKit;

import lib.hpp.base.util.AppLog;

/**
 * Starts the old screens' FIDO registration and authentication on the UMA devkit. The devkit's operations
 * (PassOperationManager ...) are not in this build, so neither can start: both answer false and the callers take
 * their fallback (the registration screen, or ID/password login).
 */
public class FidoAuthenticator {
    private final Activity activity;

    public FidoAuthenticator(Activity activity) {
        this.activity = activity;
    }

    /** True when the authentication started; its result goes to the listener. */
    public boolean authenticate(UmaDevKit.UmaOperationListener listener) {
        AppLog.debug("FidoAuthenticator", "UMA devkit operations not available: authentication not started");
        return false;
    }

    /** True when the registration of the user key started; its result goes to the listener. */
    public boolean register(String userKey, UmaDevKit.UmaOperationListener listener) {
        AppLog.debug("FidoAuthenticator", "UMA devkit operations not available: registration not started");
        return false;
    }
}
