/*
 * Opens the comment screen for one order when its list item's comment button is clicked, passing
 * the whole order.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

import com.minonix.huiju.model.Order;

class SendCommentClickListener implements View.OnClickListener {

    final OrderExpandableAdapter adapter;
    final Order order;

    SendCommentClickListener(OrderExpandableAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        SendCommentActivity.start(order, adapter.context);
    }

}
