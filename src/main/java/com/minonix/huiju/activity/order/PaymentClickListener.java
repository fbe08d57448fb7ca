/*
 * Starts PaymentActivity for a single order when the pay button of its list item is clicked,
 * passing the whole order as the "order" extra.
 */
package com.minonix.huiju.activity.order;

import android.content.Intent;
import android.view.View;

import com.minonix.huiju.activity.payment.PaymentActivity;
import com.minonix.huiju.model.Order;

class PaymentClickListener implements View.OnClickListener {

    final OrderExpandableAdapter adapter;
    final Order order;

    PaymentClickListener(OrderExpandableAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // 点击付款进入相应支付的页面进行支付操作
        Intent intent = new Intent(adapter.context, PaymentActivity.class);
        intent.putExtra("order", order);
        adapter.context.startActivity(intent);
    }

}
