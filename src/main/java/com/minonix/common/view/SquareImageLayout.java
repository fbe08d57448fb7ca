/*
 * ImageView measured as a square whose side is the width it is given.
 */
package com.minonix.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 描述: 正方形的imagelayout<br>
 */
public class SquareImageLayout extends ImageView {
  
  public SquareImageLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  public SquareImageLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  public SquareImageLayout(Context context) {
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
    
    widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
        MeasureSpec.EXACTLY);
    
    // Passing the exact width spec for both dimensions makes the height follow the width: a
    // 300-pixel width spec gives 300 by 300, whatever height the parent offered.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
