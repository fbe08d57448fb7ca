/*
 * Handles a tap on an address row by passing that row's AddressInfo to the activity's
 * confirmAddress through the adapter.
 */
package com.minonix.huiju.activity.user;

import android.view.View;

import com.minonix.huiju.model.AddressInfo;

/**
 * 地址点击监听器.
 */
class SelectAddressClickListener implements View.OnClickListener {

    final AddressListAdapter adapter;
    final AddressInfo info;

    SelectAddressClickListener(AddressListAdapter adapter, AddressInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.confirmAddress(info);
    }
}
