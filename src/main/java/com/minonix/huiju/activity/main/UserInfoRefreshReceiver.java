/*
 * Reloads the user tab on each order broadcast by calling refresh on the fragment, which fetches
 * the profile, unread state and order counts again.
 */
package com.minonix.huiju.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserInfoRefreshReceiver extends BroadcastReceiver {
    final UserInfoFragment fragment;

    UserInfoRefreshReceiver(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onReceive(Context context, Intent intent) {
        fragment.refresh();
    }
}
