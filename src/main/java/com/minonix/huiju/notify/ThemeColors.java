/*
 * Reads the text colour of the platform's status-bar event text style, and falls back to black
 * when the style does not define one.
 */
package com.minonix.huiju.notify;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * 系统通知栏的文字颜色.
 */
public class ThemeColors {

  public static int getTextColor(Context context) {
    TypedArray a = context.obtainStyledAttributes(android.R.style.TextAppearance_StatusBar_EventContent,
        new int[]{android.R.attr.textColor});
    int color = a.getColor(0, Color.BLACK);
    a.recycle();
    return color;
  }
}
