/*
 * Loading dialog built on SafeDialog that stays open on outside touches and can put a message into
 * the layout's text view.
 */
package com.minonix.common.view;

import android.content.Context;
import android.widget.TextView;

import com.minonix.common.IdRes;
import com.minonix.common.LayoutRes;
import com.minonix.common.StyleRes;

public class LoadingDialog extends SafeDialog {
  
  private TextView messageView;
  
  public LoadingDialog(Context context) {
    super(context, StyleRes.common_dialog);
    setContentView(LayoutRes.common_loading_circle_dialog);
    setCanceledOnTouchOutside(false);
    initViews();
  }
  
  public LoadingDialog(Context context, int resId) {
    this(context, context.getString(resId));
  }
  
  public LoadingDialog(Context context, CharSequence message) {
    // Delegating to this(context) first inflates the layout and finds messageView, so setText has
    // a view to write to.
    this(context);
    messageView.setText(message);
  }
  
  private void initViews() {
    messageView = (TextView) findViewById(IdRes.common_loading_text);
  }
}
