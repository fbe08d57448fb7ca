/*
 * Receives the status query result started by queryPayStatus and reposts the status and message to
 * the UI thread, wrapped in a PaymentStatusCallback.
 */
package com.minonix.huiju.activity.payment;

import com.gardetra.xfbpay.PayCallback;

class PayResultCallback implements PayCallback
{
    final PaymentActivity paymentActivity;

    PayResultCallback(PaymentActivity paymentActivity)
    {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onResult(String status, String message)
    {
        paymentActivity.runOnUiThread(new PaymentStatusCallback(this, status, message));
    }

}
