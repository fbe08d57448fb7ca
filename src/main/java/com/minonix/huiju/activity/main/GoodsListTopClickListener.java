/*
 * Jumps GoodsListFragment's list straight to its first row when the top button is clicked, without
 * smooth scrolling.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

class GoodsListTopClickListener implements View.OnClickListener {
	final GoodsListFragment fragment;

	GoodsListTopClickListener(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		fragment.listView.setSelection(0);
	}
}
