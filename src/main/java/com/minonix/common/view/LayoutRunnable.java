/*
 * Runnable that asks a HorizontalListView for a new layout pass each time it runs.
 */
package com.minonix.common.view;

class LayoutRunnable implements Runnable {

    final HorizontalListView listView;

    LayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
