/*
 * Click handler that jumps the home fragment's list back to its first item by selecting position
 * 0.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {

    final MainPageFragment homeFragment;

    ScrollToTopClickListener(MainPageFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        homeFragment.listView.setSelection(0);
    }
}
