/*
 * ListView that loads pages on demand. A PagingScrollListener, installed in initView, sets loading
 * and calls the LoadMoreListener when the last row comes into view. The caller answers with
 * onFinishLoading, which appends the page to the wrapped ListDataAdapter, updates the LoadingView
 * footer and clears loading. No further page is requested until loading is cleared.
 */
package com.minonix.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.minonix.common.adapter.ListDataAdapter;
import com.minonix.common.log.Logger;

import java.util.List;

/**
 * 描述：自主定义，分页的listview
 * 类型：Listview<br>
 */
public class PagingListView extends ListView {
  public static final String TAG = "PagingListView";
  
  LoadMoreListener pagingableListener;
  
  OnScrollListener scrollListener;
  
  LoadingView loadingView;
  
  boolean loading;
  
  boolean hasMoreItems;
  
  public PagingListView(Context context) {
    super(context);
    initView();
  }
  
  public PagingListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }
  
  public PagingListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView();
  }
  
  /**
   * 初始化视图
   */
  private void initView() {
    this.loading = false;
    loadingView = new LoadingView(getContext());
    // The footer is added before any adapter, so setAdapter wraps the caller's adapter in the
    // HeaderViewListAdapter that onFinishLoading unwraps.
    this.addFooterView(loadingView);
    // The listener is registered through super because the override below only stores the caller's
    // listener, which PagingScrollListener then forwards events to.
    super.setOnScrollListener(new PagingScrollListener(this));
  }
  
  /**
   * @return the hasMoreItems
   */
  public boolean hasMoreItems() {
    return this.hasMoreItems;
  }
  
  /**
   * @return the isLoading
   */
  public boolean isLoading() {
    return this.loading;
  }
  
  /**
   * 添加完成的回调方法
   * 
   * @param hasMoreItems
   * @param pagedItems
   */
  public void onFinishLoading(boolean hasMoreItems, List<? extends Object> pagedItems) {
    if (pagedItems != null && pagedItems.size() > 0) {// 存在更多的数据
      // Rows are appended only when the wrapped adapter is a ListDataAdapter; other adapters are
      // left as they are, but the flags below are still updated.
      ListAdapter adapter = ((HeaderViewListAdapter) getAdapter()).getWrappedAdapter();
      if (adapter instanceof ListDataAdapter) {// 添加到列表的数据中，更新列表
        ListDataAdapter pagingableAdapter = (ListDataAdapter) adapter;
        pagingableAdapter.appendItems(pagedItems);
      }
    }
    this.setHasMoreItems(hasMoreItems);// 设置是否还有更多的数据
    this.setIsLoading(false);// 设置为未加载状态
  }
  
  /**
   * 设置是否还有更多的数据
   * 
   * @param hasMoreItems
   */
  public void setHasMoreItems(boolean hasMoreItems) {
    this.hasMoreItems = hasMoreItems;
    Logger.error(TAG, "-->> hasMoreItems=" + hasMoreItems);
    Logger.error(TAG, "-->> getFooterViewsCount=" + this.getFooterViewsCount());
    // With no more data, the footer is removed and status 2 is set. With more data, the footer is
    // re-added only if no footer is present, and status 1 is set. getFooterViewsCount counts every
    // footer, not just loadingView.
    if (!this.hasMoreItems) {// 无更多的数据
      if (this.getFooterViewsCount() > 0) {
        removeFooterView(this.loadingView);
      }
      loadingView.updateStatus(2);
    } else {
      if (getFooterViewsCount() == 0) {
        this.addFooterView(this.loadingView);
      }
      loadingView.updateStatus(1);
    }
  }
  
  /**
   * 设置是否加载中
   * 
   * @param isLoading
   */
  public void setIsLoading(boolean isLoading) {
    this.loading = isLoading;
  }
  
  /**
   * 设置滚动事件（一般不调用）
   * 
   * @param l
   */
  @Override
  public void setOnScrollListener(OnScrollListener l) {
    this.scrollListener = l;
  }
  
  /**
   * 设置分页监听
   * 
   * @param listener
   */
  public void setPagingableListener(LoadMoreListener listener) {
    this.pagingableListener = listener;
  }
  
  /**
   * 设置网络状态的回调方法
   * 
   * @param listener
   */
  public void updateLoadingViewOnNetError(View.OnClickListener listener) {
    this.loadingView.setOnReloadClickLis(listener);
    this.loadingView.updateStatus(3);
  }
}
