/*
 * Confirm-button handler for SettingActivity's logout dialog: it logs the user out through
 * UserManager, then calls Navigator.openTab4 with the activity.
 */
package com.minonix.huiju.activity.user;

import android.view.View;

import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.notify.Navigator;

class LogoutClickListener implements View.OnClickListener {
	
	final SettingActivity activity;
	
	LogoutClickListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		// 退出登录
		UserManager.getInstance().logout();
		Navigator.openTab4(activity);
	}
}
