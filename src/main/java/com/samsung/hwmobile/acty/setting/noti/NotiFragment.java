package com.samsung.hwmobile.acty.setting.noti;

import android.app.Fragment;
import android.database.Cursor;

import com.samsung.hwmobile.common.HppApplication;

import java.util.ArrayList;
import java.util.List;

import lib.hpp.base.net.model.NotiItem;
import vendor.push.sdk.AnalyticsConfig;
import vendor.push.sdk.model.PushHistoryItem;

/**
 * Base of the notification centre's fragments (NotiActivity shows them in ll_container): the notices come from
 * the PMS push history, newest first.
 */
public abstract class NotiFragment extends Fragment {
    static final int PAGE_SIZE = 10000;

    List<NotiItem> loadNotices() {
        List<NotiItem> items = new ArrayList<NotiItem>();
        Cursor cursor = AnalyticsConfig.getInstance(HppApplication.getInstance()).queryHistory(1, PAGE_SIZE);
        try {
            while (cursor.moveToNext()) {
                items.add(new NotiItem(new PushHistoryItem(cursor)));
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
