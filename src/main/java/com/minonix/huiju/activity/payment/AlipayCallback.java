/*
 * Receives the payment SDK's Alipay result, which may arrive off the main thread, and hands the
 * status and message to an AlipayResultTask that runs on the activity's UI thread.
 */
package com.minonix.huiju.activity.payment;

import com.gardetra.xfbpay.PayCallback;

class AlipayCallback implements PayCallback
{
    final PaymentActivity paymentActivity;

    AlipayCallback(PaymentActivity paymentActivity)
    {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onResult(String status, String message)
    {
        paymentActivity.runOnUiThread(new AlipayResultTask(this, status, message));
    }
}
