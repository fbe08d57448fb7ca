/*
 * Opens the goods detail page for the row's goods id, passed as a string. The adapter binds it to
 * name, price and icon only in normal mode.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

/**
 * 处理正常状态下点击商品内的其他元素跳转到商品详情
 * 
 *
 */
class GoodsDetailClickListener implements View.OnClickListener {

	final ShoppingCartAdapter adapter;
	private int goodsId;
	
	public GoodsDetailClickListener(ShoppingCartAdapter adapter,int goodsId){
		this.adapter = adapter;
		this.goodsId = goodsId;
	}
	
	@Override
	public void onClick(View arg0) {
		GoodsDetailActivity.start(adapter.fragment.getActivity(), goodsId
				+ "");
	}

	

}
