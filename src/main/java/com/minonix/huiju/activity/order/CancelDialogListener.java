/*
 * Dismisses the confirmation dialog that OrderDetailDeleteListener builds, as the handler of its
 * cancel button, without requesting any order action.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

import com.minonix.common.view.OptionDialog;

//select cancel on the dialog
class CancelDialogListener implements View.OnClickListener {
	final OrderDetailDeleteListener parent;
	final OptionDialog dialog;
	CancelDialogListener(OrderDetailDeleteListener parent, OptionDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
