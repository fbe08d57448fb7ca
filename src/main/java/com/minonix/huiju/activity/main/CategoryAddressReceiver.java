/*
 * Refetches the category list whenever any broadcast arrives, ignoring the intent, and logs at
 * debug level through the fragment's log.
 */
package com.minonix.huiju.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CategoryAddressReceiver extends BroadcastReceiver {
    /**
     * Kept for the whole life of the receiver, and every broadcast calls back into this fragment.
     */
    final CategoryFragment fragment;

    CategoryAddressReceiver(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reloads categories from scratch; on success the first entry is selected again.
     */
    @Override public void onReceive(Context context, Intent intent) {
        fragment.loadCategories();
        fragment.log.debug("address is change,load shopping cart data");
    }
}
