/*
 * Handles the reply to a cancel request sent by CancelOrderClickListener, reaching the detail
 * activity and the reason dialog through that listener; an error only toasts and closes the
 * dialog, leaving the order as it was.
 */
package com.minonix.huiju.activity.order;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.log.Logger;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.manager.OrderBroadcasts;

class CancelOrderCallback extends ResponseHandler<BaseResponse> {
    final CancelOrderClickListener parent;
    CancelOrderCallback(CancelOrderClickListener cancelOrderClickListener, Class clazz) {
        super(clazz);
        parent = cancelOrderClickListener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        Logger.debug("Order", response.toString());
        ToastUtils.showPlainToast(parent.activity.context, parent.activity.getString(R.string.cancel_order_success));
        // Status is set locally before refreshView and the broadcast, so both the redrawn screen
        // and any listeners see the new state without the order being reloaded.
        parent.activity.order.setStatus(2);
        parent.dialog.dismiss();
        parent.activity.refreshView();
        OrderBroadcasts.sendOrderChangeBroadcast(parent.activity.context, parent.activity.order);
    }

    @Override
    public void onError(BaseResponse response) {
        ToastUtils.showPlainToast(parent.activity.context, parent.activity.getString(R.string.cancel_order_fail));
        parent.dialog.dismiss();
        Logger.debug("Order", response.toString());
    }

}
