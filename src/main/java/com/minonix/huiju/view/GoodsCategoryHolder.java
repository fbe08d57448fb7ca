/*
 * Row holder that keeps a category item's position, icon, title and GoodsCategory together with
 * its GoodsCategoryView.
 */
package com.minonix.huiju.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.minonix.huiju.model.GoodsCategory;

class GoodsCategoryHolder {

    int position;

    ImageView icon;
    TextView title;

    GoodsCategory category;

    final GoodsCategoryView categoryView;

    GoodsCategoryHolder(GoodsCategoryView categoryView) {
        this.categoryView = categoryView;
    }

}
