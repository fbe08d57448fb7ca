/*
 * Abstract banner view: a FrameLayout holding a CycleViewPager, with a row of indicator dots laid
 * over its bottom centre. setData builds one dot per page from calcPageCount. It installs a
 * PagerViewAdapter, which inflates getPageLayoutId and calls initPage for each page, and a
 * PageChangeListener, which tracks currentPage and swaps the dot drawables. Auto-scroll runs on a
 * Handler owned by the view: scheduleAutoScroll posts a delayed message, handleMessage moves to
 * the next page, and each page selection schedules the next message. Attaching the view to a
 * window restarts this loop and detaching it cancels it.
 */
package com.minonix.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minonix.common.ColorRes;
import com.minonix.common.DrawableRes;
import com.minonix.common.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class PagerViewBase<T> extends FrameLayout implements Handler.Callback{
  
  private Context context;
  private ViewGroup indicatorLayout;
  private CycleViewPager viewPager;
  // 轮播条目列表
  protected List<T> items;
  // 指示点图标
  Drawable unselectedDot;
  Drawable selectedDot;
  
  // 指示点尺寸
  int dotWidth;
  int dotHeight;
  private ItemClickListener<T> itemClickListener;
  int currentPage = 0;
  
  // 是否自动滚动
  private boolean autoScroll = true;
  private Handler handler;
  private final static int MSG_AUTO_SCROLL = 1;
  
  
  public PagerViewBase(Context context) {
    this(context, null);
  }
  
  public PagerViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    handler = new Handler(this);
    items = new ArrayList<T>(0);
    viewPager = new CycleViewPager(context);
    // getPageLayoutId is called here, during construction and before subclass fields are
    // initialised, so implementations must return a constant.
    View tempView = LayoutInflater.from(context).inflate(getPageLayoutId(), null);
    tempView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    tempView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    LayoutParams lps = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    viewPager.setBackgroundColor(getResources().getColor(ColorRes.gray));
    addView(viewPager, lps);
    
    selectedDot = getResources().getDrawable(DrawableRes.dot_banner_selected);
    unselectedDot = getResources().getDrawable(DrawableRes.dot_banner_unselected);
    dotHeight=  selectedDot.getIntrinsicHeight();
    dotWidth=  selectedDot.getIntrinsicWidth();
    
    indicatorLayout = new IndicatorLayout(this,this.context);
    // These params stay FrameLayout params, which is the type setIndicatorGravity later casts back
    // to.
    lps = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    lps.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    lps.rightMargin= DensityUtils.dpToPx(this.context, 5.0F);
    lps.bottomMargin = DensityUtils.dpToPx(this.context, 7.0F);
    addView(indicatorLayout, lps);
  }
  
  /**
   * 开启自动滚动时，延时发送滚动到下一页的消息
   */
  final void scheduleAutoScroll() {
    if (autoScroll) {
      // Removing the pending message first keeps at most one in the queue, so repeated calls reset
      // the delay instead of stacking scrolls.
      handler.removeMessages(MSG_AUTO_SCROLL);
      handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, 5000);
    }
  }
  
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Auto-scroll stopped at detach starts again once the view is back in a window.
    if (items.size() > 0) {
      scheduleAutoScroll();
    }
  }
  
  @Override
  protected void onDetachedFromWindow() {
    // A detached view stops scrolling, so its handler no longer keeps it and its context.
    handler.removeMessages(MSG_AUTO_SCROLL);
    super.onDetachedFromWindow();
  }
  
  /**
   * 获取每个页面的layout的ID
   */
  public abstract int getPageLayoutId();
  
  /**
   * 估算页面的个数
   * @param data
   */
  public abstract int calcPageCount(List<T> data);
  
  /**
   * 初始化轮播选项
   * 
   * @param position 第几个页面
   * @param data 数据
   * @param pageView 布局
   */
  public abstract void initPage(int position, List<T> data, View pageView);
  
  public boolean canPullDown() {
    // True while the pager's horizontal scroll offset is at zero or to the left of it.
    return viewPager.getScrollX() <= 0;
  }
  
  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_AUTO_SCROLL:
        // Wraps around by the item count: with 3 items and currentPage 2, next is 3 and becomes 0.
        int pageCount = items != null ? items.size() : 0;
        int next = currentPage + 1;
        if (next >= pageCount) {
          next = 0;
        }
        viewPager.scrollToNext(next);
        break;
    }
    // Returning false lets Handler.handleMessage run as well, and that method is empty for a plain
    // Handler.
    return false;
  }
  
  /**
   * @param autoScroll the autoScroll to set
   */
  public void setAutoScroll(boolean autoScroll) {
    this.autoScroll = autoScroll;
  }

  /**
   * 设置轮播列表
   * @param items
   */
  public void setData(List<T> items) {
    // Views are cleared even when the new list is null or empty; in that case items, the adapter
    // and the listener are left unchanged.
    viewPager.removeAllViews();
    indicatorLayout.removeAllViews();
    if (items != null && items.size() > 0) {
      this.items = items;
      // calcPageCount must return at least 1 for a non-empty list, because indicators.get(0) below
      // runs unconditionally.
      final int pageCount = calcPageCount(items);
      final List<ImageView> indicators = new ArrayList<ImageView>(pageCount);
      ImageView indicator;
      for (int i = 0; i < pageCount; i++) {
        indicator = new ImageView(context);
        indicator.setImageDrawable(unselectedDot);
        indicatorLayout.addView(indicator, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        indicators.add(indicator);
      }
      
      // A single page shows no dots.
      if(pageCount<=1){
        indicatorLayout.setVisibility(View.GONE);
      }else{
        indicatorLayout.setVisibility(View.VISIBLE);
      }
      
      
      currentPage = 0;
      indicators.get(currentPage).setImageDrawable(selectedDot);
      viewPager.setAdapter(new PagerViewAdapter(this,pageCount,items));
      viewPager.setOnPageChangeListener(new PageChangeListener(this,indicators));
      
      // Starts the timer for the first page; later delays are scheduled by
      // PageChangeListener.onPageSelected.
      scheduleAutoScroll();
    }
  }
  
  /**
   * 设置下标的位置
   * 
   * @param gravity
   */
  public void setIndicatorGravity(int gravity) {
    // The cast holds because the constructor added indicatorLayout with FrameLayout params.
    LayoutParams lps = (LayoutParams) indicatorLayout.getLayoutParams();
    lps.gravity = gravity;
    indicatorLayout.setLayoutParams(lps);
  }

  /**
   * 设置选中事件
   */
  public void setOnItemClickListener(ItemClickListener<T> itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

}
