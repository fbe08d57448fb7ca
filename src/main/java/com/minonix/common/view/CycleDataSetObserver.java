/*
 * Forwards change and invalidation events from a wrapped PagerAdapter to the CyclePagerAdapter
 * around it. This makes the wrapper, whose count is the inner count plus two, refresh as well.
 */
package com.minonix.common.view;

import android.database.DataSetObserver;

class CycleDataSetObserver  extends DataSetObserver{

    final CyclePagerAdapter cycleAdapter;
    final CycleViewPager pager;

    CycleDataSetObserver(CyclePagerAdapter cycleAdapter, CycleViewPager pager) {
        this.cycleAdapter = cycleAdapter;
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        cycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        cycleAdapter.notifyDataSetChanged();
    }

}
