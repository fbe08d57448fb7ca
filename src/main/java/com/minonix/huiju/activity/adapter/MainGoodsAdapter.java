/*
 * Fills each half of a TwoColumnAdapter row with one Goods item showing icon, name and price, and
 * opens GoodsDetailActivity when an item is tapped. bindItem caches child views in a
 * MainGoodsHolder tag on the item view and records the goods there. onClick reads that holder back
 * to find what to open.
 */
package com.minonix.huiju.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minonix.common.util.DisplayOptions;
import com.minonix.huiju.App;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.main.GoodsDetailActivity;
import com.minonix.huiju.model.Goods;
import com.minonix.huiju.stat.StatHelper;

public class MainGoodsAdapter extends TwoColumnAdapter<Goods> implements View.OnClickListener {
    public MainGoodsAdapter(Context context) {
        super(context);
        imageLoader = App.imageLoader;
        imageOptions = DisplayOptions.createOptions(R.drawable.img_goods_210_fail,
                R.drawable.img_goods_210_default, R.drawable.img_goods_210_default);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.main_goods_item;
    }

    /**
     * Called once per half of a row, so the view is the left or right item view, not the whole
     * row.
     */
    @Override
    public void bindItem(Goods goods, View view) {
        MainGoodsHolder holder = (MainGoodsHolder) view.getTag();
        if (holder == null) {
            holder = new MainGoodsHolder(this);
            holder.iconView = (ImageView) view.findViewById(R.id.goods_icon);
            holder.nameView = (TextView) view.findViewById(R.id.goods_name);
            holder.priceView = (TextView) view.findViewById(R.id.goods_price);
            view.setTag(holder);
        }

        imageLoader.displayImage(goods.getIconUrl(), holder.iconView, imageOptions);
        holder.nameView.setText(goods.getName());
        // Only the regular price is shown here; the promotion price is not used.
        holder.priceView.setText("￥" + goods.getPrice());
        holder.goods = goods;

        // The listener goes on the item view, whose tag is the MainGoodsHolder that onClick
        // expects.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The statistic event is logged before the tag check, so a tap that is then rejected is
        // still counted.
        StatHelper.logEvent("10500");

        if (view.getTag() == null || !(view.getTag() instanceof MainGoodsHolder)) {
            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
            return;
        }

        MainGoodsHolder holder = (MainGoodsHolder) view.getTag();
        Goods goods = holder.goods;

        GoodsDetailActivity.start(context, goods.getId() + "");
    }

    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
}
