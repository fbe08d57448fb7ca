/*
 * Handles taps on a goods row's cart button. It logs a statistic event picked by the adapter's
 * price mode, then asks the adapter's cart manager to add one unit of the tapped goods, with an
 * AddToCartCallback reporting the result.
 */
package com.minonix.huiju.activity.adapter;

import android.view.View;

import com.minonix.huiju.http.response.ShoppingCartResponse;
import com.minonix.huiju.model.Goods;
import com.minonix.huiju.stat.StatHelper;

class AddToCartClickListener implements View.OnClickListener {
    AddToCartClickListener(GoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Modes 0, 1 and 2 each log their own event code; any other mode logs nothing but still
        // adds the item.
        switch (adapter.priceMode) {
            case 0:
                StatHelper.logEvent("30000");
                break;
            case 1:
                StatHelper.logEvent("80000");
                break;
            case 2:
                StatHelper.logEvent("70002");
                break;
            default:
                break;
        }

        // The tag is the Goods that GoodsAdapter.bindView set on the button; a null id is sent as
        // 0.
        Goods goods = (Goods) view.getTag();
        int goodsId = goods.getId() != null ? goods.getId() : 0;
        adapter.cartService.addGoods(goodsId, 1, new AddToCartCallback(this, ShoppingCartResponse.class));
    }

    final GoodsAdapter adapter;
}
