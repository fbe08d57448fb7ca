/*
 * Opens the goods detail screen for one list row, using the adapter's context and the goods id
 * turned into a string by concatenating it with an empty string.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

import com.minonix.huiju.activity.main.GoodsDetailActivity;
import com.minonix.huiju.model.Goods;

class GoodsItemClickListener implements View.OnClickListener {
	final GoodsListAdapter adapter;
	final Goods goods;
	GoodsItemClickListener(GoodsListAdapter adapter, Goods goods) {
		this.adapter = adapter;
		this.goods = goods;
	}
	@Override
	public void onClick(View v) {
		GoodsDetailActivity.start(adapter.context, goods.getId() + "");
	}
}
