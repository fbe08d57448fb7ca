/*
 * Shows GoodsListFragment's top button while the list is scrolled far enough down, and hides it
 * otherwise.
 */
package com.minonix.huiju.activity.main;

import android.view.View;
import android.widget.AbsListView;

class GoodsListScrollListener implements AbsListView.OnScrollListener {
	final GoodsListFragment fragment;

	GoodsListScrollListener(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
	                               int totalItemCount) {
		// The threshold is on the first visible position: at 14 the button is hidden, and at 15 or
		// more it is shown.
		if (firstVisibleItem >= 15) {
			fragment.topButton.setVisibility(View.VISIBLE);
		} else {
			fragment.topButton.setVisibility(View.GONE);
		}
	}
}
