/*
 * Retries loading after an error by showing the loading view first and then asking the activity to
 * request the orders again.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

//点击重试
class OrderListRetryClickListener implements View.OnClickListener {
	final OrderListActivity activity;
	OrderListRetryClickListener(OrderListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.showLoadingView();
		activity.requestOrders();
	}
}
