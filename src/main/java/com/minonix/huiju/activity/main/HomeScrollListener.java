/*
 * Toggles MainPageFragment's top button from the list's scroll position, using a lower threshold
 * than the goods list.
 */
package com.minonix.huiju.activity.main;

import android.view.View;
import android.widget.AbsListView;

class HomeScrollListener implements AbsListView.OnScrollListener {
	final MainPageFragment fragment;

	HomeScrollListener(MainPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
	                     int totalItemCount) {
		// At position 4 the button is hidden and from 5 on it is shown; the header view added by
		// MainPageFragment counts toward these positions.
		if (firstVisibleItem >= 5) {
			fragment.topButton.setVisibility(View.VISIBLE);
		} else {
			fragment.topButton.setVisibility(View.GONE);
		}
	}
}
