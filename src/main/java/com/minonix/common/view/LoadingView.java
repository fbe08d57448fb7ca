/*
 * Footer view for a paged list that shows a spinner and a text chosen by a numeric status. Clicks
 * anywhere on the view go to a LoadingClickListener built with this view, and that listener can
 * reach the reload listener and status held in package-visible fields.
 */
package com.minonix.common.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minonix.common.IdRes;
import com.minonix.common.LayoutRes;
import com.minonix.common.StringRes;

/**
 * 分页列表底部的加载视图。状态：1 还有更多(加载中)，2 没有更多了，3 网络错误(点击重新加载)
 */
public class LoadingView extends LinearLayout {

  /**
   * Holds the last value passed to updateStatus, and stays 0 until the first call.
   */
  int status;

  View.OnClickListener onReloadClickListener;

  private View loadingIcon;

  private TextView loadingText;

  public LoadingView(Context context) {
    super(context);
    inflate(context, LayoutRes.loading_view, this);
    loadingIcon = findViewById(IdRes.common_loading_icon);
    loadingText = (TextView) findViewById(IdRes.common_loading_text);
    setOnClickListener(new LoadingClickListener(this));
  }

  public void setOnReloadClickLis(View.OnClickListener listener) {
    this.onReloadClickListener = listener;
  }

  public void updateStatus(int status) {
    this.status = status;
    // 只有加载中转圈
    loadingIcon.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
    if (status == 1) {
      loadingText.setText(StringRes.sync_contacts_loading_recyle_data);
    } else if (status == 2) {
      loadingText.setText(StringRes.sync_contacts_data_no_more);
    } else {
      loadingText.setText(StringRes.sync_contacts_reload_data);
    }
  }
}
