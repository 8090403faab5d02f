package com.samsung.hwmobile.acty.setting.noti;

import lib.hpp.base.net.model.NotiItem;
import lib.hpp.base.net.model.Response;
import lib.hpp.base.push.ApiRequest;
import lib.hpp.base.util.AppLog;

/**
 * Result of the read mark that NotiDetailActivity sends for the notice it shows.
 */
class DetailCallback implements ApiRequest.Callback {
    private final NotiDetailActivity activity;
    private final NotiItem item;

    DetailCallback(NotiDetailActivity activity, NotiItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onComplete(Response response) {
        AppLog.info(activity.TAG, "read mark " + item.messageId + ": " + (response == null ? "failed" : response.resultCode));
    }
}
