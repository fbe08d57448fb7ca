/*
 * Scroll listener for a PagingListView. It forwards events to the list's user listener, requests
 * the next page when the bottom of the list is reached, and shows or hides the loading footer.
 */
package com.minonix.common.view;

import android.view.View;
import android.widget.AbsListView;

/**
 * 描述：分页条目滚动事件<br>
 * 类型：ListView<br>
 */
class PagingScrollListener implements AbsListView.OnScrollListener {
  
  final PagingListView listView;
  
  PagingScrollListener(PagingListView listview) {
    listView = listview;
  }
  
  @Override
  public void onScroll(
      AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    if (listView.scrollListener != null)
      listView.scrollListener.onScroll(view,
          firstVisibleItem,
          visibleItemCount,
          totalItemCount);
    // A load starts when the last visible row is the last row: with a total of 21 (including the
    // footer), first row 12 and 9 visible rows, 12 + 9 = 21. Setting loading before the call
    // blocks repeat requests from further scroll events.
    if (totalItemCount > 0) {
      // 判断是否加载完成
      if (listView.loading == false && listView.hasMoreItems
          && firstVisibleItem + visibleItemCount == totalItemCount
          && listView.pagingableListener != null) {
        listView.loading = true;
        // 下一页
        listView.pagingableListener.onLoadMore();
      }
      
      // The footer is hidden only when nothing is loading, no more data exists and every row fits
      // on screen.
      if (listView.loading || listView.hasMoreItems
          || (totalItemCount != visibleItemCount)) {
        listView.loadingView.setVisibility(View.VISIBLE);
      } else {
        listView.loadingView.setVisibility(View.GONE);
      }
    }
  }
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (listView.scrollListener != null)
      listView.scrollListener.onScrollStateChanged(view, scrollState);
  }
}
