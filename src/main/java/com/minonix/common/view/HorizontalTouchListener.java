/*
 * Touch listener that passes each event to the HorizontalListView's gestureDetector and returns
 * the detector's result as whether the event was consumed.
 */
package com.minonix.common.view;

import android.view.MotionEvent;
import android.view.View;

class HorizontalTouchListener implements View.OnTouchListener {

    final HorizontalListView listView;

    HorizontalTouchListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return listView.gestureDetector.onTouchEvent(event);
    }
}
