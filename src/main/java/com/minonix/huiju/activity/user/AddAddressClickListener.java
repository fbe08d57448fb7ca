package com.minonix.huiju.activity.user;

import android.view.View;

/**
 * 添加收货地址监听器.
 */
class AddAddressClickListener implements View.OnClickListener {

    final AddressListAdapter adapter;

    AddAddressClickListener(AddressListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The refresh button on the located row resets the city.
        adapter.activity.resetCity();
    }
}
