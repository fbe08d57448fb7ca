/*
 * Connects an address broadcast to the cart fragment by starting loadCart and then logging through
 * the fragment's logger. The intent and its extras are never read.
 */
package com.minonix.huiju.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Every broadcast this receiver gets refetches the cart from the server.
 */
class CartAddressReceiver extends BroadcastReceiver {
	final ShoppingCartFragment fragment;
	
	CartAddressReceiver(ShoppingCartFragment f){
		this.fragment=f;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.loadCart();
		fragment.logger.info("address is change,load shopping cart data");
	}
}
