/*
 * Refreshes a ShoppingCardBottomBar whenever a cart broadcast arrives, reading the current total
 * amount and price text from the ShoppingCartManager singleton into the bar's count and price
 * views.
 */
package com.minonix.huiju.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.minonix.huiju.manager.ShoppingCartManager;

class CartUpdateReceiver extends BroadcastReceiver {
    final ShoppingCardBottomBar bottomBar;

    CartUpdateReceiver(ShoppingCardBottomBar bar) {
        bottomBar = bar;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        int totalCount = ShoppingCartManager.getInstance().getTotalAmount();
        String totalPrice = ShoppingCartManager.getInstance().getTotalPriceText();
        // Unlike the bar's constructor, this shows the count view even when the total is 0.
        bottomBar.countView.setVisibility(View.VISIBLE);
        bottomBar.priceView.setVisibility(View.VISIBLE);
        bottomBar.countView.setText("" + totalCount);
        bottomBar.priceView.setText("\uffe5" + totalPrice);
    }
}
