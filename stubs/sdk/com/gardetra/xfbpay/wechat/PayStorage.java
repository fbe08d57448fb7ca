package com.gardetra.xfbpay.wechat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gardetra.xfbpay.model.PayResult;

/**
 * Stand-in for the payment kit's bridge to the WeChat app (com.gardetra.xfbpay.wechat.PayStorage), written from its
 * caller PayManager. It answers as a WeChat app that is ready and supports payment, and this is billing: pay answers
 * unpaid, error code -2 (cancelled by the user), to the listener set last, on the main thread.
 */
public class PayStorage
{
    private static PayStorage instance;

    private StorageListener listener;

    public static PayStorage getInstance(Context context)
    {
        if (instance == null) {
            instance = new PayStorage();
        }
        return instance;
    }

    public void setListener(StorageListener listener)
    {
        this.listener = listener;
    }

    public boolean isReady()
    {
        return true;
    }

    public boolean isSupported()
    {
        return true;
    }

    public void pay(PayResult result)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                com.a.a.b.d.b resp = new com.a.a.b.d.b();
                resp.a = -2;
                listener.onResult(resp);
            }
        });
    }
}
