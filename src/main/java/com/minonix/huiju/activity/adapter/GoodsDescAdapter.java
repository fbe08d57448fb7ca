/*
 * Shows each description string in its own goods_desc_item row. The row's TextView is found once
 * and then kept in a GoodsDescHolder tag.
 */
package com.minonix.huiju.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.minonix.common.adapter.TemplateAdapter;
import com.minonix.huiju.R;

public class GoodsDescAdapter extends TemplateAdapter<String> {

    public GoodsDescAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_desc_item;
    }

    @Override
    public void bindView(String item, int position, View view) {
        GoodsDescHolder holder = (GoodsDescHolder) view.getTag();
        if (holder == null) {
            holder = new GoodsDescHolder(this);
            holder.descView = (TextView) view.findViewById(R.id.desc_text);
            view.setTag(holder);
        }

        // Text is set on every bind, so a reused row never keeps a previous line.
        holder.descView.setText(item);
    }
}
