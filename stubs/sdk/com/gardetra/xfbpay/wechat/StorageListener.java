package com.gardetra.xfbpay.wechat;

/**
 * Stand-in for the payment kit's WeChat result listener (com.gardetra.xfbpay.wechat.StorageListener), written from
 * its caller WxResultCallback: gets the WeChat app's response, whose field a is the error code.
 */
public interface StorageListener
{
    void onResult(com.a.a.b.d.b resp);
}
