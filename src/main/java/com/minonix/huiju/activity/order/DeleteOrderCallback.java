/*
 * Reports the result of a delete request made from the order list. Success shows a toast and
 * broadcasts the deletion of the stored order; this class does not touch the adapter's data
 * itself. An error shows the server's message when present, else a fixed failure text, and sends
 * no broadcast.
 */
package com.minonix.huiju.activity.order;

import android.text.TextUtils;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.log.Logger;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.manager.OrderBroadcasts;
import com.minonix.huiju.model.Order;

/**
 * Handles the delete-order response for rows of OrderExpandableAdapter. The adapter's context is
 * used for toasts and broadcasts.
 */
class DeleteOrderCallback extends ResponseHandler<BaseResponse> {

    final OrderExpandableAdapter adapter;
    /**
     * The order whose deletion is broadcast; it is fixed at construction, so each request needs
     * its own callback.
     */
    final Order order;

    DeleteOrderCallback(OrderExpandableAdapter adapter, Class clazz, Order order) {
        super(clazz);
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        Logger.debug("Order", response.toString());
        ToastUtils.showPlainToast(adapter.context, adapter.context.getString(R.string.delete_order_success));
        OrderBroadcasts.sendOrderDeleteBroadcast(adapter.context, order);
    }

    @Override
    public void onError(BaseResponse response) {
        if (TextUtils.isEmpty(response.getErrMsg())) {
            ToastUtils.showPlainToast(adapter.context, adapter.context.getString(R.string.delete_order_fail));
        } else {
            ToastUtils.showPlainToast(adapter.context, response.getErrMsg());
        }
    }

}
