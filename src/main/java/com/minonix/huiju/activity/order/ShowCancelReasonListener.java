/*
 * Keeps a reference to the order detail activity so that a view can open its cancel-reason dialog.
 * The tapped view is never read.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

/**
 * A click opens the detail screen's cancel-reason dialog.
 */
class ShowCancelReasonListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowCancelReasonListener(OrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showCancelReasonDialog();
    }
}
