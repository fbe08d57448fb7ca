package com.minonix.huiju.activity.login;

import android.view.View;

/**
 * Sends any click to onRightClick on the owning activity. The clicked view is ignored.
 */
class LoginBaseSecondaryClickListener  implements View.OnClickListener {

    final LoginBaseActivity activity;

    LoginBaseSecondaryClickListener(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightClick();
    }
}
