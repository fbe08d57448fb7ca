/*
 * Mirrors page loading on the web view screen. Each progress step shows the progress bar and sets
 * its value, and each non-empty page title becomes the activity title. WebViewPageClient hides the
 * bar again when the page finishes.
 */
package com.minonix.huiju.activity.main;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.minonix.common.log.Logger;
import com.minonix.common.view.CommonWebChromeClient;

class WebViewChromeClient extends CommonWebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        if (Logger.enabled) {
            Log.i("WebViewActivity", "------newProgress:" + newProgress);
        }

        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(newProgress);
    }

    @Override public void onReceivedTitle(WebView webView, String text) {
        // Blank or null titles are skipped, so the screen keeps its previous title.
        if (!TextUtils.isEmpty(text)) {
            activity.setTitle(text);
        }

        super.onReceivedTitle(webView, text);
    }
}
