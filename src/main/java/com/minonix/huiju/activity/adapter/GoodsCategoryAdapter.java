/*
 * Binds GoodsCategory items into rows showing the category name. The row at selectedPosition gets
 * a visible bar and white background. Every other row gets a hidden bar and a transparent
 * background.
 */
package com.minonix.huiju.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.minonix.common.adapter.TemplateAdapter;
import com.minonix.huiju.R;
import com.minonix.huiju.model.GoodsCategory;

public class GoodsCategoryAdapter extends TemplateAdapter<GoodsCategory> {

    private int selectedPosition = 0;

    public GoodsCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_category_item;
    }

    /**
     * Redraws all rows through notifyDataSetChanged, so the row selected before is cleared as well
     * as the new one marked.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void bindView(GoodsCategory category, int position, View view) {
        GoodsCategoryHolder holder = (GoodsCategoryHolder) view.getTag();
        if (holder == null) {
            holder = new GoodsCategoryHolder(this);
            holder.titleView = (TextView) view.findViewById(R.id.goods_category_text);
            holder.selectBar = view.findViewById(R.id.select_bar);
            view.setTag(holder);
        }

        // Both branches set the bar and the background, so a recycled row never keeps the
        // highlight of the position it showed before.
        if (selectedPosition == position) {
            holder.selectBar.setVisibility(View.VISIBLE);
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.selectBar.setVisibility(View.GONE);
            view.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }


        holder.titleView.setText(category.getName());
        holder.category = category;
    }

}
