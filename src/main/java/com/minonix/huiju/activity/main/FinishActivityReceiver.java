/*
 * Closes the held HomeActivity when any broadcast it is registered for arrives; the intent's
 * content is not read.
 */
package com.minonix.huiju.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishActivityReceiver extends BroadcastReceiver {
	final HomeActivity activity;

	FinishActivityReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	@Override public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
