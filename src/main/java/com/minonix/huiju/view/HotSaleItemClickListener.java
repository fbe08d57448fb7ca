/*
 * Opens the detail screen for a tapped hot-sale list row. After logging a statistics event, it
 * takes the Goods from the row's HotSaleHolder tag and starts GoodsDetailActivity with the goods
 * id converted to a string.
 */
package com.minonix.huiju.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.minonix.huiju.activity.adapter.HotSaleHolder;
import com.minonix.huiju.activity.main.GoodsDetailActivity;
import com.minonix.huiju.model.Goods;
import com.minonix.huiju.stat.StatHelper;

class HotSaleItemClickListener implements AdapterView.OnItemClickListener {

    final HotSaleView hotSaleView;

    HotSaleItemClickListener(HotSaleView hotSaleView) {
        this.hotSaleView = hotSaleView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StatHelper.logEvent("10300");
        // A missing tag or a tag of another type shows a data-error toast instead of navigating.
        // instanceof is already false for null, so the extra null test changes nothing.
        if (view.getTag() != null && view.getTag() instanceof HotSaleHolder) {
            HotSaleHolder holder = (HotSaleHolder) view.getTag();

            Goods goods = holder.goods;

            GoodsDetailActivity.start(hotSaleView.getContext(), goods.getId() + "");
        } else {
            Toast.makeText(hotSaleView.getContext(), "数据异常", Toast.LENGTH_SHORT).show();
        }
    }

}
