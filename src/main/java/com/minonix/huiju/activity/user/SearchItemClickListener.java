/*
 * Handles a tap on a community row of the search results by passing its AddressInfo to the
 * activity's selectAddress through the adapter.
 */
package com.minonix.huiju.activity.user;

import android.view.View;

import com.minonix.huiju.model.AddressInfo;

/**
 * 搜索结果列表项点击监听器.
 */
class SearchItemClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final AddressInfo info;

    SearchItemClickListener(SearchResultAdapter adapter, AddressInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectAddress(info);
    }
}
