/*
 * Caches a category row's title and selection bar views, plus the category last bound, as the row
 * view's tag.
 */
package com.minonix.huiju.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.minonix.huiju.model.GoodsCategory;

class GoodsCategoryHolder {
    TextView titleView;
    View selectBar;

    GoodsCategory category;

    GoodsCategoryHolder(GoodsCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    final GoodsCategoryAdapter adapter;
}
