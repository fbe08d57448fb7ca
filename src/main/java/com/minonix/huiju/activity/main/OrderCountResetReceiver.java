/*
 * Hides the order count and wait-comment count badges when its broadcast arrives; UserInfoFragment
 * registers it as its logout receiver.
 */
package com.minonix.huiju.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class OrderCountResetReceiver extends BroadcastReceiver {
    final UserInfoFragment fragment;

    OrderCountResetReceiver(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onReceive(Context context, Intent intent) {
        // The receiver is registered in onCreate, but these views are found only in onViewCreated,
        // so they can still be null.
        if (fragment.orderCountView != null) {
            fragment.orderCountView.setVisibility(View.GONE);
        }

        if (fragment.waitCommentCountView != null) {
            fragment.waitCommentCountView.setVisibility(View.GONE);
        }
    }
}
