/*
 * Opens the payment screen for the detail screen's current order, passed as the "order" extra, and
 * then finishes the detail screen so going back does not return to it.
 */
package com.minonix.huiju.activity.order;

import android.content.Intent;
import android.view.View;

import com.minonix.huiju.activity.payment.PaymentActivity;

class PayOrderClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    PayOrderClickListener(OrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("order", activity.order);
        activity.startActivity(intent);
        activity.finish();
    }
}
