/*
 * Dialog whose show and dismiss skip the call when the context is a finishing Activity. They also
 * avoid showing a dialog twice or dismissing a hidden one, and catch every Throwable, logging it
 * only when Logger.enabled is set.
 */
package com.minonix.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.minonix.common.log.Logger;

/**
 * 可以捕获异常的dialog
 * 
 */
public class SafeDialog extends Dialog {
  
  public SafeDialog(Context context, int theme) {
    super(context, theme);
  }
  
  @Override
  public void dismiss() {
    try {
      Context context = getContext();
      // Returns early only for a non-null Activity context that isFinishing; a null or
      // non-Activity context goes ahead.
      if (!((context == null) || (!(context instanceof Activity)) || (!((Activity) context)
          .isFinishing()))) {
        return;
      }
      if (isShowing()) {
        super.dismiss();
      }
    } catch (Throwable e) {
      if (Logger.enabled) {
        Log.e("dialog dismiss error", e.getMessage());
      }
    }
  }
  
  @Override
  public void show() {
    try {
      Context context = getContext();
      if (!((context == null) || (!(context instanceof Activity)) || (!((Activity) context)
          .isFinishing()))) {
        return;
      }
      if (!isShowing()) {
        super.show();
      }
    } catch (Throwable e) {
      if (Logger.enabled) {
        Log.e("dialog show error", e.getMessage());
      }
    }
  }
}
