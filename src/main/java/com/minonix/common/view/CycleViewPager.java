/*
 * A ViewPager meant to loop through its pages. setAdapter wraps any adapter with two or more pages
 * in a CyclePagerAdapter that refers back to this pager. Every listener passed to
 * setOnPageChangeListener is wrapped in a CycleOnPageChangeListener. The constructors install such
 * a wrapper around null, so one is always present.
 */
package com.minonix.common.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CycleViewPager extends ViewPager {
	public CycleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing null still goes through the override, so the cycle wrapper is in place even if
		// callers never set a listener.
		this.setOnPageChangeListener(null);
	}

	public CycleViewPager(Context context) {
		super(context);
		this.setOnPageChangeListener(null);
	}

	/**
	 * Holds the current wrapper, or null when the adapter was installed unwrapped.
	 */
	CyclePagerAdapter infiniteAdapter;

	public void scrollToNext(int currentChildIndex) {
		// Moves one item past the given index with a smooth scroll; the caller supplies the
		// current index.
		this.setCurrentItem(currentChildIndex + 1, true);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		// No adapter, zero or one page uses the adapter as is and drops an earlier wrapper; more
		// pages are wrapped and the pager starts at item 1.
		if (adapter == null || adapter.getCount() <= 1) {
			this.infiniteAdapter = null;
			super.setAdapter(adapter);
		} else {
			this.infiniteAdapter = new CyclePagerAdapter(this, adapter);
			super.setAdapter(this.infiniteAdapter);
			this.setCurrentItem(1);
		}
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		// Each call replaces the previous wrapper; a null listener still installs a wrapper around
		// null.
		super.setOnPageChangeListener(new CycleOnPageChangeListener(
				this, listener));
	}
}
