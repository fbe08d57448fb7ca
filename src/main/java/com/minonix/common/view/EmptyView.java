/*
 * Shows a vertical placeholder with a message and a button, both inflated from one layout.
 * showEmptyTips sets the message, an optional icon above it and a click listener on the text, then
 * makes the view visible. hideEmptyTips removes it from layout with GONE. The button is exposed
 * only through its getter for callers to configure.
 */
package com.minonix.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmptyView extends LinearLayout {
    private TextView textView;
    private Button actionButton;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);

        // 填充布局
        inflate(context, com.minonix.common.LayoutRes.empty_view, this);

        textView = (TextView) findViewById(com.minonix.common.IdRes.empty_view_tv);
        actionButton = (Button) findViewById(com.minonix.common.IdRes.empty_view_btn);
    }

    public Button getEmptyButton() {
        return actionButton;
    }

    public TextView getEmptyTextView() {
        return textView;
    }

    public void hideEmptyTips() {
        setVisibility(GONE);
    }

    /**
     * Unlike the intrinsic-bounds variant below, these drawables show only if the caller has set
     * their bounds.
     */
    public void setEmptyTextDrawable(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        textView.setCompoundDrawables(left, top, right, bottom);
    }

    public void showEmptyTips(String tips) {
        // Id 0 means no icon and the null listener drops any earlier text listener.
        showEmptyTips(tips, 0, null);
    }

    public void showEmptyTips(String tips, int drawableId, OnClickListener listener) {
        // Ids of 0 or less clear all four drawables, so an icon from an earlier call does not
        // linger.
        if (drawableId > 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        textView.setText(tips);
        textView.setOnClickListener(listener);
        setVisibility(View.VISIBLE);
    }

}
