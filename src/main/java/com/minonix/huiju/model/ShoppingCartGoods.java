/*
 * Cart holder extending BaseData that pairs a list of Goods with a total price string. The total
 * is stored as given and never recomputed from the items.
 */
package com.minonix.huiju.model;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartGoods extends BaseData {
    /**
     * Starts empty, so getGoods is non-null until setGoods stores null; the getter returns the
     * live list.
     */
    private List<Goods> goods = new ArrayList<Goods>();            // 购物车中的商品列表
    private String totalPrice;                                    //商品总金额

    public List<Goods> getGoods() {
        return goods;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShoppingCartGoods{");
        sb.append("goods=").append(goods);
        sb.append(", totalPrice='").append(totalPrice).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
