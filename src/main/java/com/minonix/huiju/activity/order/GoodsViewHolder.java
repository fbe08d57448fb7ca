/*
 * Caches a goods row's child views so GoodsListAdapter finds them once per inflated row.
 */
package com.minonix.huiju.activity.order;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {
	ImageView icon;
	TextView name, price, count;
	TextView originalPrice;
	ImageView addCartButton;
}
