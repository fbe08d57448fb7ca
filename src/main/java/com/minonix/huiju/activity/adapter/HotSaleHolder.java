/*
 * Public holder for a hot-sale cell's views and the Goods bound to it, kept as the cell's tag and
 * read by HotSaleAdapter.onClick.
 */
package com.minonix.huiju.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.minonix.huiju.model.Goods;

public class HotSaleHolder {
    public ImageView iconView;
    public TextView priceView;
    public TextView originalPriceView;
    public Goods goods;
    public TextView nameView;
}
