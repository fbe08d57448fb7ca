package com.minonix.huiju.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.minonix.huiju.model.Goods;

/**
 * Caches one grid cell's views and the Goods it currently shows.
 */
class MainGoodsHolder {
    ImageView iconView;

    TextView nameView;
    TextView priceView;

    Goods goods;

    MainGoodsHolder(MainGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    final MainGoodsAdapter adapter;
}
