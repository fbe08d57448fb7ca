/*
 * Moves from the order-created screen to OrderDetailActivity and then finishes the success screen,
 * so going back does not return to it.
 */
package com.minonix.huiju.activity.order;

import android.content.Intent;
import android.view.View;

/**
 * Leaves the success screen for the order detail screen.
 */
class OrderSuccessDetailListener implements View.OnClickListener {
    final OrderCreateSuccess activity;
    /**
     * This intent is handed in by the caller, and each click overwrites its target class.
     */
    final Intent intent;

    OrderSuccessDetailListener(OrderCreateSuccess orderCreateSuccess, Intent listenerIntent) {
        activity = orderCreateSuccess;
        intent = listenerIntent;
    }

    @Override
    public void onClick(View v) {
        // The given intent is reused, so any extras it already carries go to OrderDetailActivity
        // along with "home" set to true.
        intent.setClass(activity.context, OrderDetailActivity.class);
        intent.putExtra("home", true);
        activity.startActivity(intent);
        activity.finish();
    }

}
