/*
 * Sends the user to the first tab through Navigator, reading getActivity at click time rather than
 * when the listener is made.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

import com.minonix.huiju.notify.Navigator;

/**
 * Click handler that opens the first tab in the fragment's activity.
 */
class GoShoppingClickListener implements View.OnClickListener {
    final ShoppingCartFragment fragment;

    GoShoppingClickListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        Navigator.openTab1(fragment.getActivity());
    }
}
