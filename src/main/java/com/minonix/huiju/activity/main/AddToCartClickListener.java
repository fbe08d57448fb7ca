/*
 * Handles taps on the add-to-cart button: it logs a stat event, then asks the shared cart manager
 * to add the shown goods in the header's chosen quantity, with cartCallback reporting the result.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.stat.StatHelper;

class AddToCartClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    AddToCartClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // goods is set only when GoodsDetailLoadCallback succeeds, so taps before that do nothing.
        if (activity.goods != null) {
            StatHelper.logEvent("40002");

            ShoppingCartManager.getInstance().addGoods(activity.goods.getId(), activity.headerView.getGoodsCount(), activity.cartCallback);
        }
    }
}
