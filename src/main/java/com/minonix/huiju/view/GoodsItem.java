/*
 * A RelativeLayout subclass whose three constructors pass straight to the platform constructors,
 * so it can be created in code or inflated from XML, with or without a default style.
 */
package com.minonix.huiju.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class GoodsItem extends RelativeLayout {

    public GoodsItem(Context context) {
        super(context);
    }

    public GoodsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInfo(String price, String title, String amount) {

    }

    public void addOptionView(View v) {

    }
}
