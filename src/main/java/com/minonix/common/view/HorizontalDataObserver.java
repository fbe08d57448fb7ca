/*
 * Reacts to adapter events for HorizontalListView by marking the layout invalid, clearing state,
 * and requesting a redraw and a new layout. A change also sets dataChanged, while an invalidation
 * resets the list instead.
 */
package com.minonix.common.view;

import android.database.DataSetObserver;

class HorizontalDataObserver extends DataSetObserver {

    final HorizontalListView listView;

    HorizontalDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.dataChanged = true;
        listView.layoutValid = false;
        listView.clearState();
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.layoutValid = false;
        listView.clearState();
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
