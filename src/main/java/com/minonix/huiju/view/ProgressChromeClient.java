/*
 * Shows page-load progress for an LJWebView, as a horizontal bar or a circle depending on the
 * view's progressStyle. The first report below 100 inflates the matching indicator and adds it to
 * the web view, guarded by progressAdded. Later reports show it and, for the bar, set the
 * percentage. A report of 100 hides it so that a later load can show it again.
 */
package com.minonix.huiju.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.minonix.huiju.R;

class ProgressChromeClient extends WebChromeClient {
    final LJWebView webView;

    ProgressChromeClient(LJWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // At 100, only the indicator for the current style is hidden.
        if (newProgress == 100) {
            if (webView.progressStyle == LJWebView.Horizontal) {
                webView.horizontalProgress.setVisibility(View.GONE);
            } else {
                webView.circleProgress.setVisibility(View.GONE);
            }
        } else {
            if (!webView.progressAdded) {
                if (webView.progressStyle == LJWebView.Horizontal) {
                    webView.horizontalProgress = (ProgressBar) LayoutInflater.from(
                            webView.context).inflate(R.layout.progress_horizontal, null);
                    webView.horizontalProgress.setMax(100);
                    webView.horizontalProgress.setProgress(0);
                    // The bar is added at full width and progressHeight tall, while the circle
                    // layout below covers the whole web view.
                    webView.addView(webView.horizontalProgress, ViewGroup.LayoutParams.MATCH_PARENT, webView.progressHeight);
                } else {
                    webView.circleProgress = (RelativeLayout) LayoutInflater.from(webView.context)
                            .inflate(R.layout.progress_circle, null);
                    webView.addView(webView.circleProgress, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // The flag is kept on LJWebView, so while it stays set, later loads reuse the
                // indicator already added.
                webView.progressAdded = true;
            }

            // The circle style has no value to update; it is only made visible.
            if (webView.progressStyle == LJWebView.Horizontal) {
                webView.horizontalProgress.setVisibility(View.VISIBLE);
                // Because the maximum is 100, newProgress maps directly, so a report of 40 fills
                // 40% of the bar.
                webView.horizontalProgress.setProgress(newProgress);
            } else {
                webView.circleProgress.setVisibility(View.VISIBLE);
            }
        }

    }
}
