/*
 * Home-page hot-category block with six fixed cells from goods_category_view. setData fills the
 * cells in order and hides any that have no data. bindCell keeps a GoodsCategoryHolder in each
 * cell's tag. onClick reads that holder to log a stat event and open GoodsCategoryActivity for the
 * category. Cells are found once in the constructor, so setData may be called repeatedly.
 */
package com.minonix.huiju.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minonix.common.util.DensityUtils;
import com.minonix.common.util.DisplayOptions;
import com.minonix.huiju.App;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.main.GoodsCategoryActivity;
import com.minonix.huiju.model.GoodsCategory;
import com.minonix.huiju.stat.EventCodes;
import com.minonix.huiju.stat.StatHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页热销分类展示
 */
public class GoodsCategoryView extends LinearLayout implements View.OnClickListener {

    /**
     * The list order sets each cell's position, which is used for data indexing and event codes.
     */
    private List<View> cells = new ArrayList<View>(6);

    private ImageLoader imageLoader;

    private DisplayImageOptions displayOptions;

    public GoodsCategoryView(Context context) {
        this(context, null);
    }

    public GoodsCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.white));
        setOrientation(VERTICAL);
        // 10dp, converted to pixels, is applied as padding on all four sides.
        final int hor = DensityUtils.dip2px(context, 10);
        setPadding(hor, hor, hor, hor);

        inflate(context, R.layout.goods_category_view, this);

        cells.add(findViewById(R.id.cell1));
        cells.add(findViewById(R.id.cell2));
        cells.add(findViewById(R.id.cell3));
        cells.add(findViewById(R.id.cell4));
        cells.add(findViewById(R.id.cell5));
        cells.add(findViewById(R.id.cell6));

        displayOptions = DisplayOptions.createOptions(
                R.drawable.img_goods_180_fail,
                R.drawable.img_goods_180_default,
                R.drawable.img_goods_180_default);

        imageLoader = App.imageLoader;
    }

    /**
     * The holder is built once per cell and reused on later binds. Its category and position are
     * overwritten each time, so a click always reflects the latest data.
     */
    private void bindCell(View cell, GoodsCategory data, int position) {
        GoodsCategoryHolder holder = (GoodsCategoryHolder) cell.getTag();
        if (holder == null) {
            holder = new GoodsCategoryHolder(this);
            holder.icon = (ImageView) cell.findViewById(R.id.goods_icon);
            holder.title = (TextView) cell.findViewById(R.id.category_name);
            cell.setTag(holder);
        }
        holder.category = data;
        holder.position = position;
        holder.title.setText(data.getName());
        // The icon loads through the shared App.imageLoader, with goods placeholders while loading
        // or on failure.
        imageLoader.displayImage(data.getUrl(), holder.icon, displayOptions);
        cell.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only a cell that has been bound carries a holder; anything else does nothing.
        GoodsCategoryHolder holder = (GoodsCategoryHolder) v.getTag();
        if (holder != null && holder.category != null) {
            // log record
            StatHelper.logEvent(EventCodes.getTypeCode(holder.position));

            // The category id is passed as a string.
            getContext().startActivity(GoodsCategoryActivity.newIntent(
                    getContext(), 
                    holder.category.getName(),
                    2, ""+holder.category.getId()
            ));
        }
    }

    public void setData(List<GoodsCategory> datas) {
        // A null list leaves every cell as it was.
        if (datas == null) return;
        int count = datas.size();
        int maxCells = cells.size();
        // Example: four categories show cells 0–3 and hide cells 4–5. With more than six, the
        // extra categories are ignored.
        for (int i = 0; i < maxCells; i++) {
            View cell = cells.get(i);
            if (i < count) {
                cell.setVisibility(VISIBLE);
                bindCell(cell, datas.get(i), i);
            } else {
                cell.setVisibility(GONE);
            }
        }
    }



}
