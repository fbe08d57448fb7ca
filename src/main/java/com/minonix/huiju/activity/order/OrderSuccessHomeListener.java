/*
 * Button handler on the order-success screen that goes to the first tab through
 * Navigator.openTab1, passing that screen as the context.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

import com.minonix.huiju.notify.Navigator;

class OrderSuccessHomeListener implements View.OnClickListener {
    final OrderCreateSuccess activity;

    OrderSuccessHomeListener(OrderCreateSuccess orderCreateSuccess) {
        activity = orderCreateSuccess;
    }

    @Override
    public void onClick(View v) {
        Navigator.openTab1(activity);
    }
}
