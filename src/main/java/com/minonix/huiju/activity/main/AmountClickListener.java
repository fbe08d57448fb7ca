/*
 * Opens a count dialog when a row's quantity text is tapped, prefilled with the row's current
 * amount. It passes the dialog a new AmountInputListener that keeps this listener as its owner, so
 * the number typed in can reach the same goods and adapter.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

import com.minonix.huiju.model.Goods;
import com.minonix.huiju.view.GoodsCountDialog;

/**
 * 点击修改商品数目时的监听 
 */
class AmountClickListener implements View.OnClickListener {
	final ShoppingCartAdapter adapter;
	Goods goods;
	
	public AmountClickListener(ShoppingCartAdapter adapter,Goods goods){
		this.adapter=adapter;
		this.goods=goods;
	}
	
	@Override
	public void onClick(View v) {
		GoodsCountDialog dialog = new GoodsCountDialog(adapter.fragment.getActivity());
		dialog.setListener(new AmountInputListener(this));
		dialog.show(goods.getAmount()+"");
		
	}
}
