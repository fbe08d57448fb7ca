/*
 * Receives the WeChat payment result, possibly off the main thread, and forwards the status and
 * message to a WxPayResultTask run on the activity's UI thread.
 */
package com.minonix.huiju.activity.payment;

import com.gardetra.xfbpay.PayCallback;

class WxPayCallback implements PayCallback
{

    final PaymentActivity paymentActivity;
    
    WxPayCallback(PaymentActivity paymentActivity)
    {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onResult(String status, String message)
    {
        paymentActivity.runOnUiThread(new WxPayResultTask(this, status, message));
    }
}
