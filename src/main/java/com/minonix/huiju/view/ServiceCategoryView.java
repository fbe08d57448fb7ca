/*
 * A white horizontal LinearLayout with 10 dp top and bottom padding that inflates category_view
 * into itself; it does nothing beyond this setup.
 */
package com.minonix.huiju.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.minonix.common.util.DensityUtils;
import com.minonix.huiju.R;

public class ServiceCategoryView extends LinearLayout {

    public ServiceCategoryView(Context context) {
        this(context, null);
    }

    public ServiceCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(getResources().getColor(R.color.white));
        setOrientation(LinearLayout.HORIZONTAL);

        int padding = DensityUtils.dipToPx(context, 10.0F);
        setPadding(0, padding, 0, padding);
        inflate(context, R.layout.category_view, this);
    }

}
