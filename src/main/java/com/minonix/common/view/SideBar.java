/*
 * Vertical index bar that draws a column of labels and scrolls a ListView to the position a
 * LetterIndexer gives for the touched label. The touch position picks a label by equal-height
 * bands. While a finger is down or moving, the bar shows a background and the bound TextView shows
 * the label; other actions hide the TextView.
 */
package com.minonix.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minonix.common.DrawableRes;
import com.minonix.common.util.DensityUtils;

@SuppressLint("DrawAllocation")
public class SideBar extends View {
  private Context context;
  private ListView listView;
  private LetterIndexer sectionIndexer = null;
  private String[] letters;
  private int textColor = 0xFF757575;
  private TextView letterOverlay;
  private int unusedState = 1;
  
  /**
   * 为SideBar声明构造方法
   */
  public SideBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }
  
  public SideBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }
  
  public SideBar(Context context) {
    super(context);
    init(context);
  }
  
  private void init(Context context) {
    this.context = context;
    // Default labels: two non-letter entries, then A to Z, then "#", 29 in all; setLetterList
    // replaces them.
    letters = new String[] { "历史", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I",
        "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
        "V", "W", "X", "Y", "Z", "#" };
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    
    Paint paint = new Paint();
    paint.setColor(textColor);
    paint.setTextSize(DensityUtils.dpToPx(context, 9.0F));
    paint.setStyle(Paint.Style.FILL);
    paint.setTextAlign(Paint.Align.CENTER);
    
    float widthCenter = getMeasuredWidth() / 2;
    if (letters.length > 0) {
      // Each label gets an equal band and is drawn at the band's bottom edge: a height of 580 with
      // 29 labels gives bands of 20, so label 0 sits at y 20 and label 28 at y 580.
      float height = getMeasuredHeight() / letters.length;
      for (int i = 0; i < letters.length; i++) {
        canvas.drawText(String.valueOf(letters[i]), widthCenter, height
            * (i + 1), paint);
      }
    }
    invalidate();
    super.onDraw(canvas);
  }
  
  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    super.onTouchEvent(event);
    int y = (int) event.getY();
    // Uses the same band size as onDraw, clamped to the list: y 45 with 20-pixel bands gives index
    // 2, which is "A" in the default list, and touches below the bar map to the last label.
    int idx = y / (getMeasuredHeight() / letters.length);
    if (idx >= letters.length) {
      idx = letters.length - 1;
    } else if (idx < 0) {
      idx = 0;
    }
    if (event.getAction() == MotionEvent.ACTION_DOWN
        || event.getAction() == MotionEvent.ACTION_MOVE) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
      }
      setBackgroundResource(DrawableRes.scrollbar_bg);
      if (letterOverlay == null) {
        // Without an overlay TextView the event is refused, so no scrolling happens.
        return false;
      }
      letterOverlay.setVisibility(View.VISIBLE);
      letterOverlay.setText(letters[idx]);
      // 从设定的引导字母排序中索引
      if (sectionIndexer == null) {
        // Falls back to the ListView's adapter when setListView passed no indexer; that adapter
        // must then implement LetterIndexer.
        sectionIndexer = (LetterIndexer) listView.getAdapter();
      }
      int position = sectionIndexer.getPositionForLetter(letters[idx]);
      // -1 means the label has no matching position, so the list stays where it is.
      if (position == -1)
        return true;
      listView.setSelection(position);
    } else {
      letterOverlay.setVisibility(View.INVISIBLE);
    }
    if (event.getAction() == MotionEvent.ACTION_UP) {
      setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    return true;
    
  }
  
  public void setLetterList(String []letters) {
    this.letters = letters;
    invalidate();
  }
  
  public void setListView(ListView listView, LetterIndexer sectionIndexer) {
    this.listView = listView;
    this.sectionIndexer = sectionIndexer;
  }
  
  public void setTextView(TextView letterOverlay) {
    this.letterOverlay = letterOverlay;
  }
  
}
