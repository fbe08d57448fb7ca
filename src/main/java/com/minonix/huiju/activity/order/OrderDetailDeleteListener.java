/*
 * Shows a confirmation dialog with the delete_order_confirm message on tap. Its right button,
 * through ConfirmDeleteListener, asks the activity to run requestOrderAction, and its left button,
 * through CancelDialogListener, only dismisses the dialog.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

import com.minonix.common.view.OptionDialog;
import com.minonix.huiju.R;

class OrderDetailDeleteListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	OrderDetailDeleteListener(OrderDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		OptionDialog dialog = new OptionDialog(activity.context);
		dialog.setMessage(R.string.delete_order_confirm);
		dialog.setRightButton(activity.context.getString(R.string.delete), new ConfirmDeleteListener(this));
		dialog.setLeftButton(activity.context.getString(R.string.cancel), new CancelDialogListener(this, dialog));
		dialog.show();
	}
}
