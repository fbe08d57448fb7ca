/*
 * LinearLayout measured as a square whose side is its resolved width; its children are measured
 * against that square.
 */
package com.minonix.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 描述: 正方形的layout<br>
 */
public class SquareLayout extends LinearLayout {
  
  public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  public SquareLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  public SquareLayout(Context context) {
    super(context);
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // 测量的进行重新属性调整
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
        getDefaultSize(0, heightMeasureSpec));
    int childWidthSize = getMeasuredWidth();
    // 高度和宽度一样
    int childHeightSize = getMeasuredHeight();
    
    // The width is resolved first from the parent's spec, then sent as an exact spec for both
    // axes: a width of 240 pixels gives a 240 by 240 layout.
    widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
        MeasureSpec.EXACTLY);
    
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
