/*
 * Opens AddMyAddressActivity from the AddressAdapter's activity for the single address captured
 * when this listener was built for a row.
 */
package com.minonix.huiju.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.minonix.huiju.activity.user.AddMyAddressActivity;
import com.minonix.huiju.model.AddressInfo;

class EditAddressClickListener implements View.OnClickListener {

    final AddressInfo address;

    EditAddressClickListener(AddressAdapter adapter, AddressInfo address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, AddMyAddressActivity.class);
        // The address goes in under AddressAdapter.EXTRA_ADDRESS_INFO, so that key is where the
        // opened screen finds it; putExtra with this type compiles only because AddressInfo is
        // Serializable or Parcelable.
        intent.putExtra(AddressAdapter.EXTRA_ADDRESS_INFO, address);
        adapter.activity.startActivity(intent);
    }

    final AddressAdapter adapter;
}
