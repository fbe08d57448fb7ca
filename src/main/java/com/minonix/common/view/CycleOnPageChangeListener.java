/*
 * Page-change listener for a CycleViewPager that hides the two extra edge pages added by
 * CyclePagerAdapter. It remembers the last selected raw position and reports the matching real
 * position to an optional outer listener. Once scrolling goes idle on an edge page, it jumps to
 * the matching real page without animation.
 */
package com.minonix.common.view;

import android.support.v4.view.ViewPager;

class CycleOnPageChangeListener implements ViewPager.OnPageChangeListener {

    final CycleViewPager pager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPosition;

    /**
     * @param listener 监听
     */
    public CycleOnPageChangeListener(CycleViewPager pager, ViewPager.OnPageChangeListener listener) {
        this.pager = pager;
        this.listener = listener;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (pager.infiniteAdapter != null) {
                // Example with 3 real pages, giving a wrapper count of 5: settling on raw 4, a
                // copy of real 0, jumps to raw 1; settling on raw 0, a copy of real 2, jumps to
                // raw 3.
                if (currentPosition ==  pager.infiniteAdapter.getCount() - 1) {
                    pager. setCurrentItem(1, false);
                } else if (currentPosition == 0) {
                    pager. setCurrentItem(pager.infiniteAdapter.getCount() -2, false);
                }
            }
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int selected) {
        currentPosition = selected;
        int position = selected;
        if (pager.infiniteAdapter != null) {
            // Raw to real mapping: the last raw page reports 0, raw 0 reports count minus 3 (the
            // last real index), and any other page reports its position minus 1.
            if (currentPosition == pager.infiniteAdapter.getCount() - 1) {
                position = 0;
            } else if (currentPosition == 0) {
                position = pager.infiniteAdapter.getCount() - 3;
            } else {
                position--;
            }
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

}
