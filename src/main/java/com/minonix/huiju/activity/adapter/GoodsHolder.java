/*
 * Caches the views of a goods row and the Goods last bound to it; GoodsAdapter.onClick reads goods
 * to know which item to open.
 */
package com.minonix.huiju.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.minonix.huiju.model.Goods;

class GoodsHolder {
    ImageView iconView;
    TextView nameView;
    TextView priceView;
    TextView originalPriceView;
    ImageView addToCartView;

    Goods goods;

    GoodsHolder(GoodsAdapter adapter) {
        this.adapter = adapter;
    }

    final GoodsAdapter adapter;
}
