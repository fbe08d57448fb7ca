/*
 * Retry handler for the cart's empty view that starts loadCart, shows the loading state and then
 * clears the empty view's click listener, so the fragment must set a listener again before another
 * retry can happen.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

class CartReloadClickListener implements View.OnClickListener {
    final ShoppingCartFragment fragment;

    CartReloadClickListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.loadCart();
        fragment.showLoading();
        // Clearing the listener stops repeated taps from starting more loads meanwhile.
        fragment.emptyView.setOnClickListener(null);
    }
}
