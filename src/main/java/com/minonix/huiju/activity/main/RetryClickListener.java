/*
 * Puts GoodsListFragment back into its loading state after a network error and sends the list
 * request again through loadData.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final GoodsListFragment fragment;

	RetryClickListener(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		fragment.showLoading();
		fragment.loadData(0);
	}
}
