package com.samsung.hwmobile.acty.web;

import android.content.DialogInterface;

import com.samsung.hwmobile.common.HppApplication;

import org.json.JSONObject;

import lib.hpp.base.config.AppConstants;
import lib.hpp.base.net.model.EmptyRequest;
import lib.hpp.base.net.request.RequestManager;
import lib.hpp.base.util.AppLog;

/** Agreeing to event notices (mngType 3, as in settings): it goes to the server (REQ_APPPUSH_UPD), whose answer shows the toast. */
class PushConfirmListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    PushConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JSONObject param = new JSONObject();
        try {
            param.put("mngType", "3");
            param.put("noticeYn", "Y");
            param.put("cstMngtNo", HppApplication.getInstance().getApiManager().getCustomerNo());
        } catch (Exception e) {
            AppLog.error(e);
        }
        RequestManager.request(activity, AppConstants.RequestCode.REQ_APPPUSH_UPD, new EmptyRequest(), param.toString());
        dialog.dismiss();
    }
}
