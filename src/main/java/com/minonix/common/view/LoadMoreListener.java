/*
 * Callback that PagingScrollListener invokes to request the next page.
 */
package com.minonix.common.view;

public interface LoadMoreListener {
  public void onLoadMore();
}
