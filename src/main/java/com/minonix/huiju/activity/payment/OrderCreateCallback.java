/*
 * Handles the server's reply after createPayOrder reports a finished payment. Both outcomes close
 * and clear the loadingDialog shared with PaymentActivity. An error number of zero opens the order
 * success screen with the activity's order and closes the cashier. An error shows the server's
 * message in a failure toast.
 */
package com.minonix.huiju.activity.payment;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.activity.order.OrderCreateSuccess;
import com.minonix.huiju.http.response.BaseResponse;

/**
 * 订单生成处理回调
 */
class OrderCreateCallback extends ResponseHandler<BaseResponse>
{
    final PaymentActivity paymentActivity;

    OrderCreateCallback(PaymentActivity paymentActivity, Class class1)
    {
        super(class1);
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onSuccess(BaseResponse response)
    {
        // The loading dialog is closed only when a response object arrives; it is nulled after
        // dismissal so later checks in the activity find nothing to close.
        if (null != response)
        {
            if (paymentActivity.loadingDialog != null)
            {
                paymentActivity.loadingDialog.dismiss();
                paymentActivity.loadingDialog = null;
            }
            int code = response.getErrorNo();
            // Only code 0 counts as success; any other code just closes the dialog and keeps the
            // user on the cashier.
            if (0 == code)
            {
                // 跳转到生成详情界面
                OrderCreateSuccess.start(paymentActivity.order, paymentActivity);
                paymentActivity.finish();
            }
        }
    }

    @Override
    public void onError(BaseResponse response)
    {
        if (paymentActivity.loadingDialog != null)
        {
            paymentActivity.loadingDialog.dismiss();
            paymentActivity.loadingDialog = null;
        }
        ToastUtils.showFailToast(paymentActivity, response.getErrMsg());
    }

}
