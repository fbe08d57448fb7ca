/*
 * Before each measure pass, this layout resizes the descendant list_bkg to half the current height
 * of the descendant list_item_root, then measures as usual. If either view is absent, it measures
 * without changes.
 */
package com.minonix.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minonix.common.IdRes;

public class GenericDialogScrollView extends FrameLayout {

    public GenericDialogScrollView(Context context) {
        super(context);
    }

    public GenericDialogScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenericDialogScrollView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        FrameLayout listBackground = (FrameLayout) findViewById(IdRes.list_bkg);
        View listItemRoot = findViewById(IdRes.list_item_root);
        if (listBackground != null && listItemRoot != null) {
            // getHeight is the size from the last layout pass, so before the first layout this
            // gives 0; once the root is laid out at 120 px, the background becomes 60 px.
            int height = listItemRoot.getHeight() / 2;
            ViewGroup.LayoutParams params = listBackground.getLayoutParams();
            params.height = height;
            listBackground.setLayoutParams(params);
            // Measuring after the height is changed lets the new height take effect in this same
            // pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
