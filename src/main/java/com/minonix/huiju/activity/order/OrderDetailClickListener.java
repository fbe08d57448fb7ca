/*
 * Opens the detail screen for one order when its list item is clicked, using the adapter's context
 * to start the activity.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

import com.minonix.huiju.model.Order;

class OrderDetailClickListener implements View.OnClickListener {

    final OrderExpandableAdapter adapter;
    final Order order;

    OrderDetailClickListener(OrderExpandableAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // 进入订单详情页面
        OrderDetailActivity.start(order, adapter.context);
    }

}
