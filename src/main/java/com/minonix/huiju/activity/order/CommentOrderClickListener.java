/*
 * Opens the comment screen for the order the detail activity holds at click time, not when the
 * listener was built.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

class CommentOrderClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    CommentOrderClickListener(OrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
    }

    @Override
    public void onClick(View v) {
        SendCommentActivity.start(activity.order, activity);
    }
}
