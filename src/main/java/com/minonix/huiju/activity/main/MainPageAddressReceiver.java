/*
 * Reloads the home page data when an address-change broadcast arrives; MainPageFragment registers
 * it in onCreate and unregisters it in onDestroy, so it fires only during that span.
 */
package com.minonix.huiju.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minonix.common.log.Logger;

class MainPageAddressReceiver extends BroadcastReceiver {
	final MainPageFragment fragment;
	MainPageAddressReceiver(MainPageFragment fragment){
		this.fragment = fragment;
	}
	@Override public void onReceive(Context context, Intent intent) {
		fragment.loadMainPage();
		Logger.debug("MainFragment", "address is change,load shopping cart data");
	}
}
