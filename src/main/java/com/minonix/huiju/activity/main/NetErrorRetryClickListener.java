/*
 * Retries a failed home-screen load-more by calling onLoadMore on the fragment held by the
 * callback, which asks for the same page again.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

class NetErrorRetryClickListener implements View.OnClickListener {
	final GoodsListLoadMoreCallback callback;

	NetErrorRetryClickListener(GoodsListLoadMoreCallback callback) {
		this.callback = callback;
	}

	@Override public void onClick(View v) {
		callback.fragment.onLoadMore();
	}
}
