package com.gardetra.xfbpay.alipay;

import android.app.Activity;

/**
 * Stand-in for the payment kit's bridge to the Alipay app (com.gardetra.xfbpay.alipay.AlipayHelper), written from
 * its callers PayManager and AlipayResultCallback. There is no Alipay app here, and this is billing: pay runs off
 * the UI thread and answers unpaid, resultStatus 6001 (cancelled by the user), to the listener set last.
 */
public class AlipayHelper
{
    private volatile PayResultListener listener;

    public void setListener(PayResultListener listener)
    {
        this.listener = listener;
    }

    public void pay(Activity activity, String payContent)
    {
        new Thread()
        {
            @Override
            public void run()
            {
                listener.onResult("resultStatus={6001};memo={用户取消};result={}");
            }
        }.start();
    }
}
