/*
 * Cancel-button handler for SettingActivity's logout confirmation dialog: a click only dismisses
 * the dialog, and the stored activity is never read.
 */
package com.minonix.huiju.activity.user;

import android.view.View;

import com.minonix.common.view.OptionDialog;

class DismissDialogClickListener implements View.OnClickListener {
	
	final SettingActivity activity;
	final OptionDialog dialog;
	
	DismissDialogClickListener(SettingActivity activity, OptionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}}
