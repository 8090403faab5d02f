package com.samsung.hwmobile.common;

import lib.hpp.base.net.model.Response;
import lib.hpp.base.net.request.ResponseListener;
import lib.hpp.base.util.AppLog;

/**
 * Answer of the keypad key request: on "3000" the caller's callback runs.
 */
class FilterKeyListener implements ResponseListener {
    private final HppApplication app;
    private final HppApplication.Callback callback;

    FilterKeyListener(HppApplication app, HppApplication.Callback callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public void onResponse(int requestCode, Response response) {
        if (response != null && "3000".equals(response.resultCode)) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            AppLog.logError("nFilter key request failed: " + (response == null ? null : response.message));
        }
    }
}
