package com.samsung.hwmobile.acty.setting.noti;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.samsung.hwmobile.view.WebViewEx;

import org.json.JSONArray;

import lib.hpp.base.net.model.NotiItem;
import lib.hpp.base.push.ApiRequest;
import lib.hpp.base.push.NotificationConfig;
import lib.hpp.base.util.AppLog;

/**
 * One notice, found in the push history by the message id in its arguments (NotiActivity.KEY_PMS_MSG_ID): its HTML
 * is shown and the read mark is sent, as NotiDetailActivity does.
 */
public class NotiDetailFragment extends NotiFragment {
    private NotiItem item;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebViewEx webView = new WebViewEx(getActivity());
        webView.setBackgroundColor(0xffffffff);
        webView.setWebViewClient(new WebViewClient());
        String msgId = getArguments() == null ? null : getArguments().getString(NotiActivity.KEY_PMS_MSG_ID);
        for (NotiItem notice : loadNotices()) {
            if (notice.messageId != null && notice.messageId.equals(msgId)) {
                item = notice;
                break;
            }
        }
        if (item == null) {
            AppLog.debug("NotiDetailFragment", "no notice " + msgId);
            return webView;
        }
        webView.loadDataWithBaseURL(null, item.content, "text/html", "utf-8", null);
        JSONArray params = new JSONArray();
        params.put(NotificationConfig.toJson(item.messageId));
        new ApiRequest(getActivity()).request(params, null);
        return webView;
    }

    public NotiItem getItem() {
        return item;
    }
}
