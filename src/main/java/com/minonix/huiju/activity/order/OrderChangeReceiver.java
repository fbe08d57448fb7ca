package com.minonix.huiju.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.minonix.huiju.manager.OrderBroadcasts;
import com.minonix.huiju.model.Order;

/**
 * Keeps OrderDetailActivity in step with order-change broadcasts.
 */
class OrderChangeReceiver extends BroadcastReceiver {
    final OrderDetailActivity activity;

    OrderChangeReceiver(OrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Order o = OrderBroadcasts.parseOrderFromIntent(intent);
        activity.logger.debug("OrderDetailActivity receive order change, o = " + o + ",mOrder = " + activity.order);
        // Nothing happens when the broadcast carries no order or when no order is loaded yet.
        if (o != null && activity.order != null) {
            // Orders are matched by order code, and a broadcast for another order is ignored. On a
            // match, the received object replaces the held one.
            if (TextUtils.equals(o.getOrderCode(), activity.order.getOrderCode())) {
                activity.order = o;
                activity.refreshView();
            }
        }
    }
}
