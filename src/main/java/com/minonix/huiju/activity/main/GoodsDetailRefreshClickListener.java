/*
 * Retries loading goods details from the error view: it shows the loading view, then calls
 * loadGoods on the activity.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

class GoodsDetailRefreshClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailRefreshClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.showLoading();
        activity.loadGoods();
    }
}
