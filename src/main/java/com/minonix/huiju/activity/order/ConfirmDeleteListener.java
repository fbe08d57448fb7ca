/*
 * Handles the delete button of the confirmation dialog by asking the owning OrderDetailActivity to
 * run requestOrderAction.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

//确定删除
class ConfirmDeleteListener implements View.OnClickListener {
	final OrderDetailDeleteListener parent;
	ConfirmDeleteListener(OrderDetailDeleteListener parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {
		parent.activity.requestOrderAction();
	}
}
