/*
 * Reacts to the local broadcast sent when a manual update check finishes. It closes
 * SettingActivity's loading dialog and shows a toast for an error or for "no update needed". Then
 * it shows the new-version marker only when the stored preference says an update is needed.
 */
package com.minonix.huiju.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.minonix.huiju.R;
import com.minonix.huiju.notify.AppPreferences;

class CheckUpdateReceiver extends BroadcastReceiver {
	
	final SettingActivity activity;
	
	CheckUpdateReceiver(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		boolean hasError = intent.getBooleanExtra("extra_manue_checkupdate_error", false);
		boolean needUpdate = AppPreferences.isNeedUpdate();
		if (hasError) {
			Toast.makeText(activity, R.string.check_update_error, Toast.LENGTH_SHORT).show();
		} else if (!needUpdate && !hasError) {
			Toast.makeText(activity, R.string.check_no_need_update, Toast.LENGTH_SHORT).show();
		}
		activity.newVersionView.setVisibility(needUpdate ? View.VISIBLE : View.GONE);
	}
}
