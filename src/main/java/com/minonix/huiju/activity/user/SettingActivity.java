/*
 * Settings screen with about, manual update check and logout entries. A manual check shows a
 * loading dialog and starts CheckUpdateService. When the done-action local broadcast arrives,
 * CheckUpdateReceiver dismisses that dialog, toasts the outcome and toggles the new-version
 * marker. Logout uses a confirmation dialog whose buttons run DismissDialogClickListener and
 * LogoutClickListener.
 */
package com.minonix.huiju.activity.user;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;

import com.minonix.common.view.LoadingDialog;
import com.minonix.common.view.OptionDialog;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseActivity;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.notify.AppPreferences;
import com.minonix.huiju.service.CheckUpdateService;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	
	private Button quitButton;
	
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle(R.string.setting);
        initViews();
        // Field initializers run before onCreate, so updateReceiver already exists here.
        // Registering through LocalBroadcastManager means only broadcasts from inside this app
        // reach it; onDestroy unregisters the same instance.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(updateReceiver, new IntentFilter("com.minonix.huiju.action.receiver.manu_checkupdate_done"));
        applyDefaultTheme();
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(updateReceiver);
	}

	View newVersionView;

	private void initViews() {
		findViewById(R.id.about_us).setOnClickListener(this);
		quitButton = (Button) findViewById(R.id.button_quit_id);
		quitButton.setOnClickListener(this);
		// Checked once at creation; a signed-out user never sees the quit button.
		if (!UserManager.getInstance().isLoggedIn()) {
			quitButton.setVisibility(View.GONE);
		}
		findViewById(R.id.check_update).setOnClickListener(this);
		newVersionView = findViewById(R.id.new_version);
		if (AppPreferences.isNeedUpdate()) {
			newVersionView.setVisibility(View.VISIBLE);
		} else {
			newVersionView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_us:
			startActivity(new Intent(this, AboutActivity.class));
			break;
			
		case R.id.button_quit_id:
			final OptionDialog dialog = new OptionDialog(this);
			dialog.setMessage("确定要退出当前账号吗?");
			dialog.setLeftButton("取消", new DismissDialogClickListener(this, dialog));
			dialog.setRightButton("确定", new LogoutClickListener(this));
			dialog.show();
			break;
		case R.id.check_update:
			// An existing dialog is reused; the receiver sets the field to null after dismissing,
			// so the next check creates a new one.
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this, R.string.check_updating);
			}
			loadingDialog.show();
			CheckUpdateService.startManualCheck(this);
			break;
		default:
			break;
		}
	}
	private BroadcastReceiver updateReceiver = new CheckUpdateReceiver(this);
}
