/*
 * Holds the activity it was made for, so a button that keeps this listener also keeps that
 * activity reachable.
 */
package com.minonix.huiju.activity.login;

import android.view.View;

/**
 * Sends any click to goBack on the owning activity. The clicked view is ignored.
 */
class BackButtonClickListener implements View.OnClickListener {

    final LoginBaseActivity activity;

    BackButtonClickListener(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
