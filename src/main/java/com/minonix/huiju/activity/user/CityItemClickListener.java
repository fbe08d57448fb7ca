/*
 * Handles a tap on a city row of the search results by passing that city's name and id to the
 * activity's selectCity through the adapter.
 */
package com.minonix.huiju.activity.user;

import android.view.View;

import com.minonix.huiju.model.AddressInfo;

/**
 * 城市列表项监听器.
 */
class CityItemClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final AddressInfo info;

    CityItemClickListener(SearchResultAdapter adapter, AddressInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectCity(info.getCityName(), info.getCityId());
    }
}
