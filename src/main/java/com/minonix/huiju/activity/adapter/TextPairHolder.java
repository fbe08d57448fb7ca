/*
 * Holds a separator TextView and a name TextView for one row of CityListAdapter, along with that
 * adapter.
 */
package com.minonix.huiju.activity.adapter;

import android.widget.TextView;

class TextPairHolder {
    public TextView separatorView;
    public TextView nameView;

    TextPairHolder(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    final CityListAdapter adapter;
}
