/*
 * Retry click handler: puts the home fragment back into its loading state first, then requests the
 * main page again.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final MainPageFragment homeFragment;

    ReloadClickListener(MainPageFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        homeFragment.showLoading();
        homeFragment.loadMainPage();
    }
}
