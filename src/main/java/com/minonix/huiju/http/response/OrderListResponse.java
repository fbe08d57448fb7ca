/*
 * Holds one page of orders and a flag saying whether more follow. The constructor creates an empty
 * list, so getData is non-null by default, and more defaults to false.
 */
package com.minonix.huiju.http.response;

import com.minonix.huiju.model.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderListResponse extends BaseResponse {

    private List<Order> data;
    //是否有更多ProductOrder
    private boolean more;

    public OrderListResponse() {
        data = new ArrayList<Order>();
    }

    public List<Order> getData() {
        return data;
    }

    public boolean isMore() {
        return more;
    }

    public void setData(List<Order> data) {
        this.data = data;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
