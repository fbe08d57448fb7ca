/*
 * Forwards a tap on a city row to selectCity on the CityListAdapter's activity. It passes the city
 * name and id of the address fixed when the listener was built.
 */
package com.minonix.huiju.activity.adapter;

import android.view.View;

import com.minonix.huiju.model.AddressInfo;

class CityClickListener implements View.OnClickListener {
    final AddressInfo address;

    CityClickListener(CityListAdapter adapter, AddressInfo address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.selectCity(address.getCityName(), address.getCityId());
    }

    final CityListAdapter adapter;
}
