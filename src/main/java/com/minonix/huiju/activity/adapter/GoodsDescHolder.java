/*
 * Keeps the TextView of one description row as that row's tag.
 */
package com.minonix.huiju.activity.adapter;

import android.widget.TextView;

class GoodsDescHolder {
    TextView descView;

    GoodsDescHolder(GoodsDescAdapter adapter) {
        this.adapter = adapter;
    }

    final GoodsDescAdapter adapter;
}
