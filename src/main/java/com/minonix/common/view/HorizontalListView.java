/*
 * Horizontal adapter-backed list that positions its children itself. scrollOffset is the content x
 * to show, and onLayout turns it into views: it drops children that scrolled off the left, adds
 * items back on the left, then places items left to right until the width is filled. onDown,
 * scrollBy and onFling change the position. Each layout pass reads the Scroller and, while a fling
 * runs, posts layoutRunnable for another pass. firstPosition and firstLeft always describe child
 * 0, and maxScroll counts only once the last item has been placed.
 */
package com.minonix.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.minonix.common.HorizontalListViewStyleable;

/**
 * 横向列表：适配器的条目从左到右排成一行，只为看得见的条目建视图；可拖动、甩动，点击条目回调 OnItemClickListener，
 * 点在条目外回调 setOnClickListener 设的监听。条目之间隔 dividerWidth，画 android:divider。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /**
     * 滚动状态变化的回调
     */
    public interface OnScrollStateChangedListener {

        /**
         * States passed to onScrollStateChanged. This class itself sets only IDLE and FLING.
         */
        enum ScrollState {
            SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING
        }

        void onScrollStateChanged(ScrollState scrollState);
    }

    /**
     * Null until setAdapter is called; onLayout does nothing while it is null.
     */
    ListAdapter adapter;

    /** 数据变了，下次布局重建子视图 */
    boolean dataChanged;

    /** 最后一项已摆过，maxScroll 可用 */
    boolean layoutValid;

    /** 这次按下时正在甩动：只停住，不算点击 */
    boolean touchBlocked;

    /**
     * Cleared on every down. While it is set, an ACTION_UP with the scroller stopped reports the
     * idle state.
     */
    boolean isTouchMove;

    /** 第一个子视图在适配器中的位置 */
    int firstPosition;

    /** 要滚到的位置(内容的横坐标，0 为最左) */
    int scrollOffset;

    /**
     * Called for taps outside every item. It is kept here instead of being passed to View, so the
     * view's own click handling never sees it.
     */
    OnClickListener emptyClickListener;

    GestureDetector gestureDetector;

    /**
     * One observer instance, so setAdapter can unregister exactly the object it registered.
     */
    private final HorizontalDataObserver dataObserver = new HorizontalDataObserver(this);

    /**
     * A single runnable is reused for every follow-up layout post.
     */
    private final Runnable layoutRunnable = new LayoutRunnable(this);

    private final Scroller scroller;

    private Drawable divider;

    /**
     * Gap in pixels between neighbouring items, read from the dividerWidth attribute and 0 by
     * default. Layout and drawing both use it.
     */
    private int dividerWidth;

    /** 第一个子视图左边的内容横坐标 */
    private int firstLeft;

    /**
     * Largest allowed scrollOffset: total content width minus view width, never negative. It is
     * meaningful only while layoutValid is true.
     */
    private int maxScroll;

    /**
     * Child shown as pressed since the last down, or null; clearState releases it.
     */
    private View pressedChild;

    private OnScrollStateChangedListener.ScrollState scrollState = OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;

    private OnScrollStateChangedListener scrollStateListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, HorizontalListViewStyleable.HorizontalListView);
        divider = a.getDrawable(HorizontalListViewStyleable.HorizontalListView_android_divider);
        dividerWidth = a.getDimensionPixelSize(HorizontalListViewStyleable.HorizontalListView_dividerWidth, 0);
        // Returns the TypedArray to the shared pool once both attributes have been read.
        a.recycle();
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalGestureListener(this));
        // The touch listener sees events before onTouchEvent, which runs only when the listener
        // returns false.
        setOnTouchListener(new HorizontalTouchListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Detaches the observer from the old adapter so that adapter's changes no longer reach
            // this view.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        // The new adapter must not be null, since it is dereferenced here.
        adapter.registerDataSetObserver(dataObserver);
        // Clears the children and scroll position so the new data starts at the left edge.
        reset();
        requestLayout();
    }

    /**
     * 横向列表没有选中项
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * There is no selection, so the position is ignored.
     */
    @Override
    public void setSelection(int position) {
    }

    /**
     * 点在条目以外的地方时回调
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        emptyClickListener = listener;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        scrollStateListener = listener;
    }

    void setCurrentScrollState(OnScrollStateChangedListener.ScrollState state) {
        // Notifies only on a real change, so repeated IDLE calls from onDown, onTouchEvent and
        // onLayout reach the listener once.
        if (state != scrollState && scrollStateListener != null) {
            scrollStateListener.onScrollStateChanged(state);
        }
        scrollState = state;
    }

    /**
     * 回到最左，子视图全部重建
     */
    void reset() {
        removeAllViewsInLayout();
        firstPosition = 0;
        firstLeft = 0;
        scrollOffset = 0;
        // Stops any fling so the next layout does not overwrite scrollOffset with the scroller's
        // position.
        scroller.forceFinished(true);
    }

    /**
     * 松开按下的条目
     */
    void clearState() {
        if (pressedChild != null) {
            pressedChild.setPressed(false);
            pressedChild = null;
        }
    }

    /**
     * 坐标(x, y)处的子视图序号，不在任何子视图上时为 -1
     */
    int getChildIndex(int x, int y) {
        // Tests the hit rect of each child in order; x and y are in this view's coordinates, as
        // MotionEvent.getX and getY give them.
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(rect);
            if (rect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 拖动时先把屏上的子视图平移 dx，随后的布局再按 scrollOffset 补上和去掉子视图
     */
    void scrollBy(int dx) {
        for (int i = 0; i < getChildCount(); i++) {
            // Negated because a positive dx moves the content left, in the same direction as a
            // growing scrollOffset. Example: dx 30 shifts every child 30 pixels left.
            getChildAt(i).offsetLeftAndRight(-dx);
        }
        invalidate();
    }

    boolean onDown(MotionEvent e) {
        // isFinished is read before forceFinished, because after stopping the scroller would
        // always read as finished.
        touchBlocked = !scroller.isFinished();
        scroller.forceFinished(true);
        isTouchMove = false;
        setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
        clearState();
        int index = getChildIndex((int) e.getX(), (int) e.getY());
        if (!touchBlocked && index >= 0) {
            pressedChild = getChildAt(index);
            pressedChild.setPressed(true);
        }
        return true;
    }

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Starts from the current offset with the velocity negated, so a leftward swipe (negative
        // velocityX) moves toward larger offsets. Until the end is known the upper bound is
        // Integer.MAX_VALUE, and onLayout clamps the offset later.
        scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, layoutValid ? maxScroll : Integer.MAX_VALUE, 0, 0);
        setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
        // The layout pass reads the scroller and keeps reposting itself until the fling ends.
        requestLayout();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 拖动后松手而没有甩动：停下
        if (event.getAction() == MotionEvent.ACTION_UP && isTouchMove && scroller.isFinished()) {
            setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
        }
        // super still runs, so the view's normal touch handling continues after the idle check.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // 子视图从第一项起重建，滚动位置不变
            removeAllViewsInLayout();
            firstPosition = 0;
            firstLeft = 0;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            // While the scroller runs, its current x replaces scrollOffset, so a fling overrides
            // the position set by a drag.
            scrollOffset = scroller.getCurrX();
        }
        // 不越过两端
        if (scrollOffset < 0 || layoutValid && scrollOffset > maxScroll) {
            // Clamps to 0 or maxScroll and ends the fling; the right bound applies only once
            // layoutValid is true. Example: an offset of -12 becomes 0.
            scrollOffset = scrollOffset < 0 ? 0 : maxScroll;
            scroller.forceFinished(true);
        }
        // 左边移出去的子视图去掉，左边露出的空位补上
        while (getChildCount() > 0 && firstLeft + getChildAt(0).getMeasuredWidth() <= scrollOffset) {
            // Advances by the removed child's width plus the gap, so firstLeft stays the content x
            // of the new first child. Example: width 100 and gap 8 move firstLeft from 0 to 108.
            firstLeft += getChildAt(0).getMeasuredWidth() + dividerWidth;
            removeViewInLayout(getChildAt(0));
            firstPosition++;
        }
        // Adds earlier items at index 0 until the first child starts at or left of scrollOffset.
        // addItem measures each view, so its width is known before firstLeft moves back.
        while (firstPosition > 0 && firstLeft > scrollOffset) {
            firstPosition--;
            firstLeft -= addItem(firstPosition, 0).getMeasuredWidth() + dividerWidth;
        }
        // 从左往右摆，右边缺的补上，多出的去掉
        int x = firstLeft - scrollOffset;
        int index = 0;
        for (; firstPosition + index < adapter.getCount() && x < getWidth(); index++) {
            // Existing children are reused in order and only positions past them are created, so
            // each child index equals its position minus firstPosition.
            View child = index < getChildCount() ? getChildAt(index) : addItem(firstPosition + index, index);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth() + dividerWidth;
        }
        // Drops children beyond the last one placed, for example after scrolling left or when the
        // adapter shrank.
        removeViewsInLayout(index, getChildCount() - index);
        if (firstPosition + index == adapter.getCount()) {
            // x ends one gap past the last item's right edge; removing that gap and adding
            // scrollOffset gives the content width. Example: three items of width 100 with gap 10,
            // view width 250 and offset 0 give x 330, content width 320 and maxScroll 70.
            maxScroll = Math.max(0, x - dividerWidth + scrollOffset - getWidth());
            layoutValid = true;
        }
        // 甩动没完或停在了末端以外：下一帧接着布局
        if (!scroller.isFinished() || layoutValid && scrollOffset > maxScroll) {
            // Keeps laying out while the fling runs or while the offset still lies past the end;
            // with maxScroll now known, the next pass clamps it.
            post(layoutRunnable);
        } else if (scrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING) {
            // A fling that has stopped reports idle once; a drag is ended by onTouchEvent instead.
            setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
        }
    }

    private View addItem(int position, int index) {
        // convertView is always null, so a new view is requested for every item and none is
        // recycled.
        View child = adapter.getView(position, null, this);
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Default params: width from the content and the full height of this view.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // true suppresses requestLayout, which would otherwise schedule another pass from inside
        // onLayout.
        addViewInLayout(child, index, params, true);
        // Width is measured unbounded so each item takes its natural width, while height is
        // bounded by this view's own height.
        child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.width),
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY), 0, params.height));
        return child;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 相邻两项之间画分割线
        for (int i = 0; divider != null && i < getChildCount() && firstPosition + i < adapter.getCount() - 1; i++) {
            int right = getChildAt(i).getRight();
            divider.setBounds(right, 0, right + dividerWidth, getHeight());
            divider.draw(canvas);
        }
    }
}
