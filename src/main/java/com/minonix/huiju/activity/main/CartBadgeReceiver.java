/*
 * Keeps the home activity's cart badge in step with the shopping cart: on each broadcast it shows
 * the count view when the cart total is above zero, hides it otherwise, and writes the total into
 * it.
 */
package com.minonix.huiju.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.minonix.huiju.manager.ShoppingCartManager;

class CartBadgeReceiver extends BroadcastReceiver {
	final HomeActivity activity;

	CartBadgeReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	@Override public void onReceive(Context context, Intent intent) {
		if (ShoppingCartManager.getInstance().getTotalAmount() > 0) {
			activity.shopCountView.setVisibility(View.VISIBLE);
		} else {
			activity.shopCountView.setVisibility(View.GONE);
		}
		// The text is set even when the view is hidden, so a total of 0 leaves "0" in the gone
		// view.
		activity.shopCountView.setText("" + (ShoppingCartManager.getInstance().getTotalAmount()));
	}
}
