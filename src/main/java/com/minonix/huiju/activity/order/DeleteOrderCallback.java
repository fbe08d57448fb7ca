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
 * Handles the delete-order response for rows of OrderExpandableAdapter. The field named activity
 * holds that adapter, and its context is used for toasts and broadcasts.
 */
class DeleteOrderCallback extends ResponseHandler<BaseResponse> {

    final OrderExpandableAdapter activity;
    final Order order;

    DeleteOrderCallback(OrderExpandableAdapter activity, Class clazz, Order order) {
        super(clazz);
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        Logger.debug("Order", response.toString());
        ToastUtils.showPlainToast(activity.context, activity.context.getString(R.string.delete_order_success));
        // The delete broadcast goes out only after the server confirms, so listeners never drop an
        // order that still exists.
        OrderBroadcasts.sendOrderDeleteBroadcast(activity.context, order);
    }

    @Override
    public void onError(BaseResponse response) {
        // An empty server message falls back to the generic delete-failed text.
        if (TextUtils.isEmpty(response.getErrMsg())) {
            ToastUtils.showPlainToast(activity.context, activity.context.getString(R.string.delete_order_fail));
        } else {
            ToastUtils.showPlainToast(activity.context, response.getErrMsg());
        }
    }

}
