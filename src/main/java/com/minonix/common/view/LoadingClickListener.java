/*
 * Click handler bound to a LoadingView that forwards clicks to the view's reload listener only
 * while the view's status is 3.
 */
package com.minonix.common.view;

import android.view.View;

/**
 * 描述：加载视图的点击事件，网络错误状态下触发重新加载<br>
 */
class LoadingClickListener implements View.OnClickListener {
  final LoadingView loadingView;
  
  LoadingClickListener(LoadingView loadingview) {
    loadingView = loadingview;
  }
  
  @Override
  public void onClick(View view) {
    // Clicks in any other status, or with no reload listener set, are ignored.
    if (3 == loadingView.status && loadingView.onReloadClickListener != null) {
      loadingView.onReloadClickListener.onClick(view);
    }
  }
}
