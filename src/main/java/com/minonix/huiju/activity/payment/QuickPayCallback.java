/*
 * Receives the quick-pay SDK result, possibly off the main thread, and forwards the status and
 * message to a QuickPayResultTask run on the activity's UI thread.
 */
package com.minonix.huiju.activity.payment;

import com.gardetra.xfbpay.PayCallback;

class QuickPayCallback implements PayCallback
{
    final PaymentActivity paymentActivity;

    QuickPayCallback(PaymentActivity paymentActivity)
    {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onResult(String status, String message)
    {
        paymentActivity.runOnUiThread(new QuickPayResultTask(this, status, message));
    }
}
