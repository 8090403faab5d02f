package com.samsung.hwmobile.acty.setting.noti;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import lib.hpp.base.net.model.NotiItem;

/**
 * The list of notices; a tapped notice opens its detail (NotiActivity.TYPE_DETAIL) with its message id.
 */
public class NotiListFragment extends NotiFragment implements AdapterView.OnItemClickListener {
    private List<NotiItem> items = new ArrayList<NotiItem>();
    private ArrayAdapter<CharSequence> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<CharSequence>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        onBackToList();
        return list;
    }

    /** Shows the notices again, as they now stand in the push history. */
    public void onBackToList() {
        items = loadNotices();
        adapter.clear();
        for (NotiItem item : items) {
            adapter.add(item.content == null ? item.messageId : Html.fromHtml(item.content).toString().trim());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle args = new Bundle();
        args.putString(NotiActivity.KEY_PMS_MSG_ID, items.get(position).messageId);
        ((NotiActivity) getActivity()).showFragment(NotiActivity.TYPE_DETAIL, args);
    }
}
