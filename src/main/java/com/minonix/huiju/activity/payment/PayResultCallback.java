package com.minonix.huiju.activity.payment;

import com.gardetra.xfbpay.a_2;

class PayResultCallback implements a_2
{
    final PaymentActivity paymentActivity;

    PayResultCallback(PaymentActivity paymentActivity)
    {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void a(String status, String message)
    {
        paymentActivity.runOnUiThread(new PaymentStatusCallback(this, status, message));
    }

}
