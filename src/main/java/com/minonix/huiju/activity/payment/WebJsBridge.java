/*
 * Object exposed to page scripts as windowInterface; its closeWindow finishes PayWebViewActivity
 * without setting a result.
 */
package com.minonix.huiju.activity.payment;

import android.webkit.JavascriptInterface;

class WebJsBridge
{

    final PayWebViewActivity activity;

    WebJsBridge(PayWebViewActivity activity)
    {
        this.activity = activity;
    }

    @JavascriptInterface
    public void closeWindow()
    {
        activity.finish();
    }

}
