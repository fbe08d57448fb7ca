/*
 * Binds Goods items into hotsale_item cells sized for three across the screen, showing icon, name,
 * promotion price and a struck-through original price. The cell width is computed once in the
 * constructor from the display width and applied to each newly created holder. onClick opens
 * GoodsDetailActivity for the goods in the tapped view's HotSaleHolder tag. bindView does not
 * register this adapter as a listener itself.
 */
package com.minonix.huiju.activity.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minonix.common.AppPaths;
import com.minonix.common.adapter.TemplateAdapter;
import com.minonix.common.util.DensityUtils;
import com.minonix.common.util.DisplayOptions;
import com.minonix.huiju.App;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.main.GoodsDetailActivity;
import com.minonix.huiju.model.Goods;

public class HotSaleAdapter extends TemplateAdapter<Goods> implements View.OnClickListener {
    public HotSaleAdapter(Context context) {
        super(context);
        imageLoader = App.imageLoader;
        imageOptions = DisplayOptions.createOptions(R.drawable.img_goods_180_fail,
                R.drawable.img_goods_180_default, R.drawable.img_goods_180_default);
        // Subtracts 32dp of horizontal padding, then splits the rest in three; e.g. a 1080px-wide
        // screen at density 3 gives (1080 - 96) / 3 = 328px per cell.
        int paddingWidth = DensityUtils.dpToPx(context, 32.0F);
        this.itemWidth = (AppPaths.displayWidth - paddingWidth) / 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hotsale_item;
    }

    @Override
    public void bindView(Goods goods, int position, View view) {
        HotSaleHolder holder = (HotSaleHolder) view.getTag();
        if (holder == null) {
            holder = new HotSaleHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.goods_icon);
            holder.priceView = (TextView) view.findViewById(R.id.goods_price);
            holder.originalPriceView = (TextView) view.findViewById(R.id.original_price);
            holder.originalPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.nameView = (TextView) view.findViewById(R.id.goods_name);

            // The cast requires the icon's parent to be a LinearLayout; otherwise it throws
            // ClassCastException.
            LinearLayout.LayoutParams layoutParam =
                    (LinearLayout.LayoutParams) holder.iconView.getLayoutParams();
            layoutParam.width = itemWidth;
            holder.iconView.setLayoutParams(layoutParam);
            // Icon and name share the same LayoutParams object, so they get the same width and
            // every other parameter, and a later change to one affects both.
            holder.nameView.setLayoutParams(layoutParam);

            view.setTag(holder);
        }

        imageLoader.displayImage(goods.getIconUrl(), holder.iconView, imageOptions);
        // The main price is always the promotion price; the regular price always appears beside it
        // with strike-through.
        holder.priceView.setText("￥" + goods.getPromotionPrice());
        holder.originalPriceView.setText("￥" + goods.getPrice());
        holder.nameView.setText(goods.getName());
        // Visibility is reset on every bind, so a reused cell always shows its name.
        holder.nameView.setVisibility(View.VISIBLE);
        holder.goods = goods;

    }

    @Override
    public void onClick(View view) {
        if (view.getTag() == null || !(view.getTag() instanceof HotSaleHolder)) {
            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
            return;
        }

        HotSaleHolder holder = (HotSaleHolder) view.getTag();
        Goods goods = holder.goods;

        GoodsDetailActivity.start(context, goods.getId() + "");
    }

    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    /**
     * Pixel width of each cell, fixed in the constructor before any bind uses it.
     */
    private int itemWidth = 0;
}
