/*
 * Sends the number typed into the count dialog to the cart API as the new amount for the owning
 * row's goods. The reply goes to an AmountCallback, which routes it back to the fragment.
 */
package com.minonix.huiju.activity.main;

import com.minonix.huiju.http.response.ShoppingCartResponse;
import com.minonix.huiju.view.CountChangeListener;

class AmountInputListener implements CountChangeListener {
	final AmountClickListener owner;
	
	AmountInputListener(AmountClickListener owner){
		this.owner=owner;
	}
	@Override
	public void onCountChanged(String count) {
		owner.adapter.cartApi.setGoodsNumber(owner.goods.getId(),
				Integer.parseInt(count), new AmountCallback(this,
						ShoppingCartResponse.class));
		
	}

}
