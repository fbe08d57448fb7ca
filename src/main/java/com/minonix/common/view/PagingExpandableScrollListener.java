/*
 * Scroll listener bound to a PagingExpandableListView that passes every event to that list's
 * scrollListener and asks its pagingableListener for the next page once the last item is on
 * screen.
 */
package com.minonix.common.view;

import android.widget.AbsListView;

/**
 * 描述：可扩展分页条目滚动事件<br>
 * 类型：ExpandableListView<br>
 */
class PagingExpandableScrollListener implements AbsListView.OnScrollListener {
  
  final PagingExpandableListView listView;
  
  PagingExpandableScrollListener(PagingExpandableListView listview) {
    listView = listview;
  }
  
  @Override
  public void onScroll(
      AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    // The caller's listener sees every scroll event first.
    if (listView.scrollListener != null)
      listView.scrollListener.onScroll(view,
          firstVisibleItem,
          visibleItemCount,
          totalItemCount);
    // 判断是否加载完成
    if (totalItemCount > 0 && listView.loading == false && listView.hasMoreItems
        && firstVisibleItem + visibleItemCount == totalItemCount
        && listView.pagingableListener != null) {
      // The loading flag is set before onLoadMore so that later scroll events during the fetch do
      // not ask again, and no further page is requested until the flag is cleared elsewhere.
      listView.loading = true;
      // 下一页
      listView.pagingableListener.onLoadMore();
    }
  }
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (listView.scrollListener != null)
      listView.scrollListener.onScrollStateChanged(view, scrollState);
  }
}
