/*
 * Pager adapter that builds each page on demand for a PagerViewBase. It inflates the base's page
 * layout, lets the base fill it from the shared data list, and uses the inflated view itself as
 * the page key.
 */
package com.minonix.common.view;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class PagerViewAdapter extends PagerAdapter {
  final PagerViewBase pagerView;
  final int pageCount;
  final List pages;
  
  PagerViewAdapter(PagerViewBase pagerView, int pageCount, List pages) {
    super();
    this.pagerView = pagerView;
    this.pageCount = pageCount;
    this.pages = pages;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    // This count is fixed when the adapter is built; PagerViewBase.setData passes the result of
    // calcPageCount and builds a new adapter whenever the data changes.
    return pageCount;
  }

  @Override
  public int getItemPosition(Object object) {
    return super.getItemPosition(object);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return position + "";
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {    
    View pageView = LayoutInflater.from(pagerView.getContext()).inflate(pagerView.getPageLayoutId(), null);
    pagerView.initPage(position, pages,  pageView);
    container.addView(pageView);
    return pageView;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // The identity check works because instantiateItem returns the page view itself as its key.
    return view == object;
  }
}
