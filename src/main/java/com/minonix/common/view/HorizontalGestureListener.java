/*
 * Turns gestures detected for a HorizontalListView into list actions. Down and fling events go
 * straight back to the list. Scrolls move the list by the gesture distance. Long presses and
 * confirmed single taps find the touched child and report it to the list's item listeners. Every
 * handler except down and fling calls clearState on the list first.
 */
package com.minonix.common.view;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView listView;

    HorizontalGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        return listView.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        listView.clearState();
        // A negative index means no child lies under the touch. The adapter position is the first
        // visible position plus the child index; for example, firstPosition 10 and child 2 give
        // position 12.
        int layoutChildIndex = listView.getChildIndex((int) e.getX(), (int) e.getY());
        if (layoutChildIndex >= 0 && !listView.touchBlocked) {
            View itemView = listView.getChildAt(layoutChildIndex);
            AdapterView.OnItemLongClickListener listener = listView.getOnItemLongClickListener();
            if (listener != null) {
                int adapterPosition = listView.firstPosition + layoutChildIndex;
                if (listener.onItemLongClick(listView, itemView, adapterPosition,
                        listView.adapter.getItemId(adapterPosition))) {
                    // Haptic feedback happens only when the long-click listener returns true to
                    // consume the press.
                    listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    return;
                } 
            }
        }
        return;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        listView.isTouchMove = true;
        listView.setCurrentScrollState(HorizontalListView.OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        listView.clearState();
        // The int cast truncates while Math.round rounds, so a distance of 2.7 adds 2 to
        // scrollOffset but scrolls by 3.
        listView.scrollOffset = listView.scrollOffset + (int) distanceX;
        listView.scrollBy(Math.round(distanceX));
        listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listView.clearState();
        AdapterView.OnItemClickListener listener = listView.getOnItemClickListener();
        int layoutChildIndex = listView.getChildIndex((int) e.getX(), (int) e.getY());
        if (layoutChildIndex >= 0 && !listView.touchBlocked) {
            View item = listView.getChildAt(layoutChildIndex);
            int adapterPosition = listView.firstPosition + layoutChildIndex;
            if (listener != null) {
                listener.onItemClick(listView, item, adapterPosition, listView.adapter.getItemId(adapterPosition));
                return true;
            }
        }

        // This is reached when the tap hits no child, hits one while touch is blocked, or no item
        // listener is set. The empty-click listener then fires unless touch is blocked, and the
        // tap is reported as unhandled.
        if (listView.emptyClickListener != null && !listView.touchBlocked) {
            listView.emptyClickListener.onClick(listView);
        } 
        return false;
    }
}
