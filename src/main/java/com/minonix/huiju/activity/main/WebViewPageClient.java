/*
 * Tracks page loads on the web view screen: a page start shows the progress bar and a page finish
 * hides it. Each start, finish, failure and followed link records its URL in activity.url. Links
 * other than tel, sms and smsto load in the same view, and those three schemes load nowhere. A
 * failed load clears the page content.
 */
package com.minonix.huiju.activity.main;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.minonix.common.log.Logger;
import com.minonix.common.view.CommonWebViewClient;

/**
 * Keeps activity.url pointing at the latest page, so reload in WebViewTitleActionListener uses
 * it.
 */
class WebViewPageClient extends CommonWebViewClient {
    final WebViewActivity activity;

    WebViewPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override public void onLoadResource(WebView view, String url) {
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.url = url;
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);

        if (Logger.enabled) {
            Log.i("WebViewActivity", "------onPageStarted:");
        }
    }

    @Override public void onPageFinished(WebView view, String url) {
        // A page that finishes after the activity has started finishing is ignored, leaving url
        // and the progress bar untouched.
        if (activity.isFinishing()) {
            return;
        }

        activity.url = url;
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);

        if (Logger.enabled) {
            Log.i("WebViewActivity", "------onPageFinished:");
        }
    }

    @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // The body is emptied by script and the view cleared, so the failed page's content goes
        // away. Keeping failingUrl means a reload tries that address again.
        view.loadUrl("javascript:document.body.innerHTML=null");
        view.clearView();

        activity.url = failingUrl;
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        super.shouldOverrideUrlLoading(view, url);

        // Phone and SMS links are parsed but not acted upon
        if (url.startsWith("tel:")) {
            String[] tel = url.split(":");
            if (tel.length > 1) {
                String telNum = tel[1];
            }
        } else if (url.startsWith("sms:") || url.startsWith("smsto:")) {
            // For example, "sms:123?body=hi" splits into "sms:123" and "hi", and the first part
            // splits again at the colon to give "123".
            String[] smsTels = url.split("\\?body=");
            if (smsTels.length > 1) {
                String smsTel = smsTels[0];
                String smsContent = smsTels[1];

                String[] tel = smsTel.split(":");
                if (tel.length > 1) {
                    String smsTelNum = tel[1];
                }
            }
        } else {
            activity.url = url;
            view.loadUrl(url);
        }
        // Returning true stops the WebView from loading the URL itself. Other links were loaded
        // through loadUrl above, and tel and sms links are not loaded.
        return true;
    }
}
