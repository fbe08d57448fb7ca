/*
 * Loads the order shown on the detail screen, keeping the first returned order and its goods and
 * then redrawing; an empty result changes nothing, and a failed request only shows a toast.
 */
package com.minonix.huiju.activity.order;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.OrderListResponse;
import com.minonix.huiju.model.Order;

import java.util.List;

class LoadOrderDetailCallback extends ResponseHandler<OrderListResponse> {
    final OrderDetailActivity activity;

    LoadOrderDetailCallback(OrderDetailActivity orderDetailActivity, Class clazz) {
        super(clazz);
        activity = orderDetailActivity;
    }

    @Override
    public void onSuccess(OrderListResponse response) {
        List<Order> orders = response.getData();
        if (!orders.isEmpty()) {
            activity.order = orders.get(0);
            // Goods are appended to the activity's existing list rather than replacing it, so that
            // list must be empty before the load for it to match the order.
            activity.goods.addAll(activity.order.getGoods());
            activity.refreshView();
        }
    }

    @Override
    public void onError(BaseResponse baseResponse) {
        ToastUtils.showFailToast(activity.context,activity.context.getResources().getString(R.string.get_order_detail_fail));
    }
}
