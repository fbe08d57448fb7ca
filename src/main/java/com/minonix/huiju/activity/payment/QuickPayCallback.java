package com.minonix.huiju.activity.payment;

import com.gardetra.xfbpay.a_2;

class QuickPayCallback implements a_2
{
    final PaymentActivity paymentActivity;

    QuickPayCallback(PaymentActivity paymentActivity)
    {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void a(String status, String message)
    {
        paymentActivity.runOnUiThread(new QuickPayResultTask(this, status, message));
    }
}
