/*
 * Opens the address chooser from the fragment's activity when the location text is tapped, so the
 * user can pick a different community.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

import com.minonix.huiju.activity.AddressEditLauncher;

class LocationClickListener implements View.OnClickListener {
	final MainPageFragment fragment;

	LocationClickListener(MainPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AddressEditLauncher.startAddressChoose(fragment.getActivity());
	}
}
