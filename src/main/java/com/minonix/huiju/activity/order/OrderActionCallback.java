/*
 * Handles the reply to one of two actions on the detail screen, chosen by isDelete: deleting the
 * order or confirming receipt of the goods. A successful delete broadcasts the deletion, then
 * leaves the screen, going to tab 4 when the screen was opened from home and otherwise just
 * finishing. A successful receipt sets the order's status to 1, redraws and broadcasts the change.
 * Errors only show the matching failure toast.
 */
package com.minonix.huiju.activity.order;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.log.Logger;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.manager.OrderBroadcasts;
import com.minonix.huiju.notify.Navigator;

class OrderActionCallback extends ResponseHandler<BaseResponse> {
    final boolean isDelete;
    final OrderDetailActivity activity;

    OrderActionCallback(OrderDetailActivity mOrderDetailActivity, Class clazz, boolean isDeleteAction) {
        super(clazz);
        activity = mOrderDetailActivity;
        isDelete = isDeleteAction;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        Logger.debug("Order", response.toString());
        if (isDelete) {
            ToastUtils.showPlainToast(activity.context, activity.getString(R.string.delete_order_success));
            OrderBroadcasts.sendOrderDeleteBroadcast(activity.context, activity.order);
            if (activity.fromHome) {
                Navigator.openTab4(activity);
            } else {
                activity.finish();
            }
        } else {
            ToastUtils.showPlainToast(activity.context, activity.getString(R.string.receive_goods_success));
            // Local status is changed before refreshView and the broadcast so both reflect it.
            activity.order.setStatus(1);
            activity.refreshView();
            OrderBroadcasts.sendOrderChangeBroadcast(activity.context, activity.order);
        }
    }

    @Override
    public void onError(BaseResponse response) {

        if (isDelete) {
            ToastUtils.showPlainToast(activity.context, activity.getString(R.string.delete_order_fail));
        } else {
            ToastUtils.showPlainToast(activity.context, activity.getString(R.string.receive_goods_fail));
        }

    }
}
