/*
 * Keeps a PagerViewBase's current page, its indicator dots and its auto-scroll timer in step with
 * the page the ViewPager selects.
 */
package com.minonix.common.view;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.List;

/**
 * 页面切换事件
 * 
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
  final List indicators;
  final PagerViewBase pagerView;
  
  PageChangeListener(PagerViewBase pagerView, List indicators) {
    this.pagerView = pagerView;
    this.indicators = indicators;
  }
  
  @Override
  public void onPageScrollStateChanged(int state) {
  }
  
  @Override
  public void onPageScrolled(int position, float positionOffset,
      int positionOffsetPixels) {
  }
  
  @Override
  public void onPageSelected(int position) {
    pagerView.currentPage = position;
    int size = indicators.size();
    // Exactly one dot gets selectedDot: with 4 indicators and position 2, dots 0, 1 and 3 show
    // unselectedDot. A position past the end of the list leaves every dot unselected.
    for (int i = 0; i < size; i++) {
      if (position == i) {
        ((ImageView) indicators.get(i)).setImageDrawable(pagerView.selectedDot);
      } else {
        ((ImageView) indicators.get(i)).setImageDrawable(pagerView.unselectedDot);
      }
    }
    // Restarts the five-second delay, so auto-scroll counts from the latest selection.
    pagerView.scheduleAutoScroll();
  }
}
