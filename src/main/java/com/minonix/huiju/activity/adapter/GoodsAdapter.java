/*
 * Binds Goods items into goods_item rows showing icon, name, price and an optional struck-through
 * original price, and routes two kinds of tap. A tap on the row opens GoodsDetailActivity for the
 * goods in the row's GoodsHolder tag. A tap on the cart button goes to one shared
 * AddToCartClickListener, which reads the Goods tagged on that button and uses this adapter's
 * priceMode, context and cartService. priceMode decides whether the original price shows and which
 * statistic event is logged.
 */
package com.minonix.huiju.activity.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minonix.common.adapter.TemplateAdapter;
import com.minonix.common.util.DisplayOptions;
import com.minonix.huiju.App;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.main.GoodsDetailActivity;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.model.Goods;

public class GoodsAdapter extends TemplateAdapter<Goods> implements View.OnClickListener {
    public GoodsAdapter(Context context) {
        super(context);
        imageLoader = App.imageLoader;
        imageOptions = DisplayOptions.createOptions(R.drawable.img_goods_180_fail,
                R.drawable.img_goods_180_default, R.drawable.img_goods_180_default);
        cartService = ShoppingCartManager.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_item;
    }

    /**
     * Takes effect on the next bind, since nothing is refreshed here; mode 1 shows the original
     * price and every other value hides it.
     */
    public void setPriceMode(int mode) {
        priceMode = mode;
    }

    @Override
    public void bindView(Goods goods, int position, View view) {
        GoodsHolder holder = (GoodsHolder) view.getTag();
        if (holder == null) {
            holder = new GoodsHolder(this);
            holder.iconView = (ImageView) view.findViewById(R.id.goods_icon);
            holder.nameView = (TextView) view.findViewById(R.id.goods_name);
            holder.priceView = (TextView) view.findViewById(R.id.goods_price);
            holder.addToCartView = (ImageView) view.findViewById(R.id.add_car_btn);
            holder.originalPriceView = (TextView) view.findViewById(R.id.original_price);
            // Paint flags are set only when the holder is created, and the strike-through stays on
            // the view across later binds.
            holder.originalPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            view.setTag(holder);
        }

        imageLoader.displayImage(goods.getIconUrl(), holder.iconView, imageOptions);
        holder.nameView.setText(goods.getName());
        // 若商品有优惠价，显示优惠价
        if (TextUtils.isEmpty(goods.getPromotionPrice())) {
            holder.priceView.setText("￥" + goods.getPrice());
        } else {
            holder.priceView.setText("￥" + goods.getPromotionPrice());
        }
        holder.originalPriceView.setText("￥" + goods.getPrice());
        holder.goods = goods;

        if (priceMode == 1) {
            holder.originalPriceView.setVisibility(View.VISIBLE);
        } else {
            holder.originalPriceView.setVisibility(View.GONE);
        }

        // The row's tag is its GoodsHolder, which onClick reads, while the cart button's tag is
        // the Goods itself, which AddToCartClickListener reads.
        view.setOnClickListener(this);
        holder.addToCartView.setOnClickListener(addToCartListener);
        holder.addToCartView.setTag(goods);
    }

    @Override
    public void onClick(View view) {
        // Shows a data-error toast and stops when the tapped view does not carry a GoodsHolder
        // tag.
        if (view.getTag() == null || !(view.getTag() instanceof GoodsHolder)) {
            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
            return;
        }

        GoodsHolder holder = (GoodsHolder) view.getTag();
        Goods goods = holder.goods;

        // The goods id is passed to the detail screen as a string.
        GoodsDetailActivity.start(context, goods.getId() + "");

    }

    /**
     * Defaults to 2: original price hidden and, in AddToCartClickListener, the event for mode 2
     * logged.
     */
    int priceMode = 2;

    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    ShoppingCartManager cartService;

    /**
     * One instance serves every row's cart button, because it reads the goods from the tapped
     * view's tag rather than holding any item.
     */
    private View.OnClickListener addToCartListener = new AddToCartClickListener(this);

}
