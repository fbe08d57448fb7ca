/*
 * Handles the automatic login started at launch. It keeps the launcher, the saved user, the user
 * manager and the anonymous id that was read before login, and both outcomes end by opening home.
 */
package com.minonix.huiju.activity;

import android.text.TextUtils;

import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.LoginResponse;
import com.minonix.huiju.http.response.ShoppingCartResponse;
import com.minonix.huiju.manager.LoginListener;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.UserInfo;

class LoginCallback implements LoginListener {

    final LauncherActivity activity;

    final UserInfo userInfo;

    final UserManager userManager;

    final String anonymousId;

    LoginCallback(LauncherActivity activity, UserInfo userInfo, UserManager userManager,
            String anonymousId) {
        this.activity = activity;
        this.userInfo = userInfo;
        this.userManager = userManager;
        this.anonymousId = anonymousId;
    }

    @Override
    public void onFailure(BaseResponse response) {
        // On failure, the session is cleared and the user is marked logged out; a fresh anonymous
        // id is made only if none existed.
        userManager.clearSession();
        userManager.setLoggedIn(false);
        if (TextUtils.isEmpty(anonymousId)) {
            userManager.resetUserId();
        }
        activity.launchHome();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onLoginSuccess((LoginResponse) response);
    }

    public void onLoginSuccess(LoginResponse response) {
        UserInfo userInfo = response.userInfo;
        // The user info from the response is saved with the password copied from the stored user.
        userInfo.setPassword(this.userInfo.getPassword());
        userManager.saveUserInfo(userInfo);
        userManager.setLoggedIn(true);
        // The cart is synced only when an anonymous id exists, and launchHome runs right after the
        // sync starts without waiting for it.
        if (!TextUtils.isEmpty(anonymousId)) {
            ShoppingCartManager.getInstance()
                    .syncCart(anonymousId, new ShoppingCartCallback(this, ShoppingCartResponse.class));
        }
        activity.launchHome();
    }
}
