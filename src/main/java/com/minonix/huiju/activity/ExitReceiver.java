/*
 * Finishes its BaseActivity on any broadcast it receives. Every BaseActivity registers one for the
 * exit action, so a single broadcast closes them all.
 */
package com.minonix.huiju.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExitReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    ExitReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
