/*
 * Keeps every link the payment page follows inside the same WebView by loading it there and
 * returning true. After each page finishes, it re-enables JavaScript and asks PayWebViewActivity
 * to inject its close handler.
 */
package com.minonix.huiju.activity.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient
{
   final PayWebViewActivity activity;

   PayWebViewClient(PayWebViewActivity activity)
   {
       this.activity = activity;
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url)
   {
       System.out.println("跳的URL =" + url);
       view.loadUrl(url);
       return true;
   }

   @Override
   public void onPageFinished(WebView view, String url)
   {
       view.getSettings().setJavaScriptEnabled(true);
       super.onPageFinished(view, url);
       activity.injectCloseHandler();
   }
}
