/*
 * Keeps the detail screen in step with order broadcasts: a received order replaces the shown one
 * and the view is redrawn, but only when both are present and their order codes match.
 */
package com.minonix.huiju.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.minonix.huiju.manager.OrderBroadcasts;
import com.minonix.huiju.model.Order;

class OrderChangeReceiver extends BroadcastReceiver {
    final OrderDetailActivity activity;

    OrderChangeReceiver(OrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Order changedOrder = OrderBroadcasts.parseOrderFromIntent(intent);
        activity.logger.debug("OrderDetailActivity receive order change, o = " + changedOrder + ",mOrder = " + activity.order);
        if (changedOrder != null && activity.order != null) {
            // Orders are matched by order code, not id, and the incoming object replaces the held
            // one as a whole.
            if (TextUtils.equals(changedOrder.getOrderCode(), activity.order.getOrderCode())) {
                activity.order = changedOrder;
                activity.refreshView();
            }
        }
    }
}
