/*
 * Shows a white, padded hot-sale strip: a horizontal goods list whose height follows the screen
 * width, plus a view with id more. setData creates the HotSaleAdapter on first use and later only
 * swaps its items. The list and the more view each get their own listener class. onClick opens a
 * goods detail screen for a view tagged with a HotSaleHolder and shows a data-error toast for any
 * other view.
 */
package com.minonix.huiju.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.minonix.common.AppPaths;
import com.minonix.common.util.DensityUtils;
import com.minonix.common.util.DisplayOptions;
import com.minonix.common.view.HorizontalListView;
import com.minonix.huiju.App;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.adapter.HotSaleAdapter;
import com.minonix.huiju.activity.adapter.HotSaleHolder;
import com.minonix.huiju.activity.main.GoodsDetailActivity;
import com.minonix.huiju.model.Goods;

import java.util.List;

/**
 * 首页热销组件
 */

public class HotSaleView extends LinearLayout implements View.OnClickListener {

    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;

    private final DisplayImageOptions displayOptions;

    private HotSaleAdapter adapter;

    private HorizontalListView promoteList;

    public HotSaleView(Context context) {
        this(context, null);
    }

    public HotSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.white));
        setOrientation(HORIZONTAL);
        // 10 dp of padding on every side, converted to pixels for the current density.
        int padding = DensityUtils.dipToPx(context, 10f);
        setPadding(padding, padding, padding, padding);

        inflate(context, R.layout.hotsale_view, this);

        displayOptions = DisplayOptions.createOptions(R.drawable.img_goods_180_fail, R.drawable.img_goods_180_default,
                R.drawable.img_goods_180_default);
        // Uses the app-wide loader rather than creating one per view.
        imageLoader = App.imageLoader;
        findViewById(R.id.more).setOnClickListener(new HotSaleClickListener(this));

        promoteList = (HorizontalListView) findViewById(R.id.promote_list);
        promoteList.setOnItemClickListener(new HotSaleItemClickListener(this));
        // The list height is a third of the screen width plus 80 dp in pixels. For example, if 80
        // dp is 240 px, a 1080 px wide screen gives 360 + 240 = 600 px. The layout must give
        // promoteList LinearLayout params for the cast to succeed.
        int hh = AppPaths.displayWidth / 3 + DensityUtils.dipToPx(context, 80.0f);
        ((LinearLayout.LayoutParams) promoteList.getLayoutParams()).height = hh;
    }

    @Override
    public void onClick(View v) {
        // Only a view tagged with a HotSaleHolder opens the detail screen, and the goods id is
        // passed as a string; the holder's goods must be non-null.
        if (v.getTag() != null && v.getTag() instanceof HotSaleHolder) {
            HotSaleHolder holder = (HotSaleHolder) v.getTag();
            Goods goods = holder.goods;

            GoodsDetailActivity.start(getContext(), "" + goods.getId());
        } else {
            Toast.makeText(getContext(), "数据异常", Toast.LENGTH_SHORT).show();
        }
    }

    public void setData(List<Goods> goodsList) {
        // The adapter is attached to the list only once, and later calls reuse it, so reloads keep
        // the same adapter instance.
        if (adapter == null) {
            adapter = new HotSaleAdapter(getContext());
            adapter.setItems(goodsList);
            promoteList.setAdapter(adapter);
        } else {
            adapter.setItems(goodsList);
        }

    }

}
