package com.minonix.huiju.activity.payment;

class WebJsBridge
{

    final PayWebViewActivity activity;

    WebJsBridge(PayWebViewActivity activity)
    {
        this.activity = activity;
    }

}
