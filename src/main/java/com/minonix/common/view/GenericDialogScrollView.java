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

    /**
     * Before every measure pass, list_bkg is resized to half of list_item_root's height from the
     * last layout. On the first pass that height is still 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        FrameLayout list_bkg = (FrameLayout) findViewById(IdRes.list_bkg);
        View list_item_root = findViewById(IdRes.list_item_root);
        if (list_bkg != null && list_item_root != null) {
            int height = list_item_root.getHeight() / 2;
            ViewGroup.LayoutParams params = list_bkg.getLayoutParams();
            params.height = height;
            list_bkg.setLayoutParams(params);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
