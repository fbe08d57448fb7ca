/*
 * Lays out the carousel's indicator dots as one bottom-aligned row, taking every size from the
 * owning pager view's dot width and height, which are read again at each measure and layout.
 */
package com.minonix.common.view;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 轮播图的指示点：每个点按 PagerViewBase 的 dotWidth x dotHeight 排成一行，贴着底边，点与点相隔一个点宽
 */
class IndicatorLayout extends ViewGroup {

  final PagerViewBase pagerView;

  IndicatorLayout(PagerViewBase pagerView, Context context) {
    super(context);
    this.pagerView = pagerView;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int dotWidthSpec = MeasureSpec.makeMeasureSpec(pagerView.dotWidth, MeasureSpec.EXACTLY);
    int dotHeightSpec = MeasureSpec.makeMeasureSpec(pagerView.dotHeight, MeasureSpec.EXACTLY);
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).measure(dotWidthSpec, dotHeightSpec);
    }
    // Each dot owns a slot two dot widths wide, so three dots of width 10 ask for 60 pixels, which
    // resolveSize may cut down to the parent's limit.
    setMeasuredDimension(resolveSize(getChildCount() * pagerView.dotWidth * 2, widthMeasureSpec),
        resolveSize(pagerView.dotHeight, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int top = b - t - pagerView.dotHeight;
    for (int i = 0; i < getChildCount(); i++) {
      // Half a dot width of margin centres the dot in its slot, so with width 10 dot 2 starts at 5
      // + 40 = 45.
      int left = pagerView.dotWidth / 2 + i * pagerView.dotWidth * 2;
      getChildAt(i).layout(left, top, left + pagerView.dotWidth, top + pagerView.dotHeight);
    }
  }
}
