/*
 * Caches the child views of one address row so AddressAdapter.getView can rebind a recycled row
 * without repeated findViewById calls.
 */
package com.minonix.huiju.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AddressHolder {
    TextView nameView;
    TextView telView;
    TextView addressView;
    ImageView editView;

    AddressHolder(AddressAdapter adapter) {
        this.adapter = adapter;
    }

    final AddressAdapter adapter;
}
