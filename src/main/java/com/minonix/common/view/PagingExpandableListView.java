package com.minonix.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.minonix.common.adapter.ListDataAdapter;
import com.minonix.common.log.Logger;

import java.util.List;

/**
 * 描述：可扩展的分页listview，用法简单，直接在xml文件中定义<br>
 * 类型：ExpandableListView<br>
 */
public class PagingExpandableListView extends ExpandableListView {
  /**
   * Paging expandable list. PagingExpandableScrollListener triggers onLoadMore at the end, and each
   * page arrives through onFinishLoading, which appends to a ListDataAdapter given to setAdapter
   * and updates the loading footer.
   */
  public static final String TAG = "PagingListView";
  
  /**
   * These fields are package-private so PagingExpandableScrollListener can read them and set
   * loading.
   */
  LoadMoreListener pagingableListener;
  
  OnScrollListener scrollListener;
  
  private LoadingView loadingView;
  
  boolean loading;
  
  boolean hasMoreItems;
  
  public PagingExpandableListView(Context context) {
    super(context);
    initView();
  }
  
  public PagingExpandableListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }
  
  public PagingExpandableListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView();
  }
  
  /**
   * 初始化视图
   */
  private void initView() {
    loadingView = new LoadingView(getContext());
    // Registered through super because the override below only stores the caller's listener.
    // PagingExpandableScrollListener forwards every event to it.
    super.setOnScrollListener(new PagingExpandableScrollListener(this));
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
    // A null or empty page appends nothing, but the flags below are still updated.
    if (pagedItems != null && pagedItems.size() > 0) {// 存在更多的数据
      // The adapter given to setAdapter, whether or not a footer is shown.
      ExpandableListAdapter adapter = getExpandableListAdapter();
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
    if (!this.hasMoreItems) {// 无更多的数据
      if (this.getFooterViewsCount() > 0) {
        removeFooterView(this.loadingView);
      }
      // Footer status codes: 2 means no more data, 1 means more to load, 3 means network error.
      loadingView.updateStatus(2);
    } else {
      // The footer is added back only when no footer is present, so it is never added twice.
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
    // Stored only; it receives events forwarded by PagingExpandableScrollListener.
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
    // Status 3 is the only state in which LoadingClickListener forwards taps to the reload
    // listener.
    this.loadingView.updateStatus(3);
  }
}
