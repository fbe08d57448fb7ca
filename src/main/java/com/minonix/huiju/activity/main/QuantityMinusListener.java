/*
 * Asks the cart API to set the row's goods to one less than the amount captured at bind time, so 3
 * becomes 2. The adapter disables this button at amounts of 1 or below.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

import com.minonix.huiju.http.response.ShoppingCartResponse;

class QuantityMinusListener implements View.OnClickListener{
	final ShoppingCartAdapter adapter;
	final int goodsId;
	final int amount;
	
	QuantityMinusListener(ShoppingCartAdapter adapter,int goodsId,int amount){
		this.adapter=adapter;
		this.goodsId=goodsId;
		this.amount=amount;
	}
	
	@Override
	public void onClick(View v) {
		adapter.cartApi.setGoodsNumber(goodsId, amount - 1, new QuantityMinusCallback(this,
				ShoppingCartResponse.class));
	}
}
