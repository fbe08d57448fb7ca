package com.minonix.huiju.activity.payment;

import com.gardetra.xfbpay.a_2;

class AlipayCallback implements a_2
{
    final PaymentActivity paymentActivity;

    AlipayCallback(PaymentActivity paymentActivity)
    {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void a(String status, String message)
    {
        paymentActivity.runOnUiThread(new AlipayResultTask(this, status, message));
    }
}
