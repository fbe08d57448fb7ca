/*
 * Applies an order-change broadcast to the activity's order list in place, then redraws the list
 * and switches between the empty view and the list. OrderBroadcasts gets a flag that is false only
 * when the activity's status is -1.
 */
package com.minonix.huiju.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minonix.huiju.manager.OrderBroadcasts;

//接收到 订单状态改变广播 的 处理
class OrderListReceiver extends BroadcastReceiver {
	final OrderListActivity activity;
	OrderListReceiver(OrderListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		OrderBroadcasts.parseOrderChangeIntent(intent, activity.orders, activity.status != -1);
		activity.orderAdapter.notifyDataSetChanged();
		if (activity.orders.isEmpty()) {
			activity.showEmptyView();
		} else {
			activity.showOrderList();
		}
	}
}
