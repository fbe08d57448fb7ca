/*
 * Button handler for a dialog opened from the order detail screen; a click only dismisses that
 * dialog and leaves the order and the screen unchanged.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

import com.minonix.common.view.OptionDialog;

class DialogDismissListener implements View.OnClickListener {
    final OptionDialog dialog;
    final OrderDetailActivity activity;
    DialogDismissListener(OrderDetailActivity orderDetailActivity, OptionDialog d) {
        activity=orderDetailActivity;
        dialog=d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
