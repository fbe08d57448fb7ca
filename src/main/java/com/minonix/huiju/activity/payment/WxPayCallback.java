package com.minonix.huiju.activity.payment;

import com.gardetra.xfbpay.a_2;

class WxPayCallback implements a_2
{

    final PaymentActivity paymentActivity;
    
    WxPayCallback(PaymentActivity paymentActivity)
    {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void a(String status, String message)
    {
        paymentActivity.runOnUiThread(new WxPayResultTask(this, status, message));
    }
}
