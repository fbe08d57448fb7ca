/*
 * Handles a tap on the order list screen by calling Navigator.openTab1 with that activity.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

import com.minonix.huiju.notify.Navigator;

class OrderListClickListener implements View.OnClickListener {
	final OrderListActivity activity;
	OrderListClickListener(OrderListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Navigator.openTab1(activity);
	}
}
