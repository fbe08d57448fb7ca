/*
 * Reaches the activity through the adapter's activity field, which is read at click time, and
 * calls its resetCity. The tapped view is ignored.
 */
package com.minonix.huiju.activity.user;

import android.view.View;

/**
 * 重新定位城市的监听器.
 */
class ResetCityClickListener implements View.OnClickListener {

    final AddressListAdapter adapter;

    ResetCityClickListener(AddressListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The refresh button on the located row resets the city.
        adapter.activity.resetCity();
    }
}
