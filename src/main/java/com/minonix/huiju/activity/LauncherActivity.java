/*
 * Splash screen that decides where the app starts. With no saved address, it opens the address
 * chooser and finishes. With no saved user, it makes sure an anonymous user id exists and opens
 * home after one second. With a saved user, it logs in again, and LoginCallback opens home once
 * the login returns, whether it succeeds or fails.
 */
package com.minonix.huiju.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import com.minonix.common.log.Logger;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.main.HomeActivity;
import com.minonix.huiju.manager.LoginManager;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.AddressInfo;
import com.minonix.huiju.model.UserInfo;

public class LauncherActivity extends Activity {

    final void launchHome() {
        // With no saved address the address chooser has taken over; it opens home once one is chosen.
        if (UserManager.getInstance().getAddress() == null) {
            return;
        }
        Intent intent = new Intent(LauncherActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_launcher);
        UserManager userManager = UserManager.getInstance();
        AddressInfo address = userManager.getAddress();
        UserInfo userInfo = userManager.getUserInfo();
        String anonymous = userManager.getUserId();
        Logger.debug("LauncherActivity", "anonymous = " + anonymous + ",userInfo = " + userInfo);
        if (userInfo == null) {
            if (TextUtils.isEmpty(anonymous)) {
                // A new anonymous id is created only when none exists, so an existing id is kept
                // for the cart sync after a later login.
                userManager.resetUserId();
            }
            if (address != null) {
                // The delayed launch is posted only when an address exists, since launchHome
                // returns early without one.
                new Handler().postDelayed(new LaunchHomeTask(this), 1000L);
            }
        }
        if (address == null) {
            AddressEditLauncher.startAddressChoose(this);
            finish();
        }
        if (userInfo != null) {
            LoginManager loginManager = new LoginManager();
            loginManager.setListener(new LoginCallback(this, userInfo, userManager, anonymous));
            // Concatenating with an empty string turns whatever getPassword returns into a String.
            loginManager.login(userInfo.getLoginName(), "" + userInfo.getPassword());
        }
    }
}
