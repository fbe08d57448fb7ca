/*
 * Wraps a PagerAdapter with one extra page at each end so paging can wrap around. Raw position 0
 * shows the last real item, and raw position count+1 shows the first. Only instantiateItem remaps
 * positions; destroyItem and isViewFromObject pass straight through. The constructor registers a
 * CycleDataSetObserver so that changes in the inner adapter refresh this wrapper.
 */
package com.minonix.common.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class CyclePagerAdapter extends PagerAdapter {

    final CycleViewPager pager;
    private PagerAdapter adapter;

    public CyclePagerAdapter(CycleViewPager pager, PagerAdapter adapter) {
        super();
        this.pager = pager;
        this.adapter = adapter;
        adapter.registerDataSetObserver(new CycleDataSetObserver(this,pager));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, position, object);
    }
    @Override
    public int getCount() {
        return adapter.getCount() + 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int newPosition = 0;
        // With 3 real items: raw 0 maps to 2, raw 4 maps to 0, and raw 1 to 3 map to 0 to 2.
        if (position == 0) {
            newPosition = adapter.getCount() - 1;
        } else if (position == adapter.getCount() + 1) {
            newPosition = 0;
        } else {
            newPosition = position - 1;
        }
        return adapter.instantiateItem(container, newPosition);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }
}
