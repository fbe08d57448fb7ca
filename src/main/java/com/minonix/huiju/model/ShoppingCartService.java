/*
 * Cart holder extending BaseData that pairs a list of ServiceGoods with a total price string. The
 * total is stored as given and never recomputed from the services.
 */
package com.minonix.huiju.model;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartService extends BaseData {
    /**
     * Starts empty, so getService is non-null until setService stores null; the getter returns the
     * live list.
     */
    private List<ServiceGoods> service = new ArrayList<ServiceGoods>();      // 购物车中的服务列表
    private String totalPrice;                                               //服务的总金额

    public List<ServiceGoods> getService() {
        return service;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setService(List<ServiceGoods> service) {
        this.service = service;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShoppingCartService{");
        sb.append("service=").append(service);
        sb.append(", totalPrice='").append(totalPrice).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
