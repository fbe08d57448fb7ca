package com.minonix.huiju.view;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.minonix.huiju.R;

/**
 * Shows page-load progress over the web view as a horizontal bar or a centred circle, chosen by
 * progressStyle.
 */
class ProgressChromeClient extends WebChromeClient {
    final LJWebView webView;

    ProgressChromeClient(LJWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // At 100 the indicator is hidden, not removed, so later page loads reuse the same view.
        if (newProgress == 100) {
            if (webView.progressStyle == LJWebView.Horizontal) {
                webView.horizontalProgress.setVisibility(View.GONE);
            } else {
                webView.circleProgress.setVisibility(View.GONE);
            }
        } else {
            // The indicator is inflated and added only once per web view; progressAdded blocks
            // repeat adds.
            if (!webView.progressAdded) {
                if (webView.progressStyle == LJWebView.Horizontal) {
                    webView.horizontalProgress = (ProgressBar) LayoutInflater.from(
                            webView.context).inflate(R.layout.progress_horizontal, null);
                    webView.horizontalProgress.setMax(100);
                    webView.horizontalProgress.setProgress(0);
                    // Width -1 is MATCH_PARENT; the height is progressHeight.
                    webView.addView(webView.horizontalProgress, -1, webView.progressHeight);
                } else {
                    webView.circleProgress = (RelativeLayout) LayoutInflater.from(webView.context)
                            .inflate(R.layout.progress_circle, null);
                    // -1, -1 makes the circle layout fill the whole web view.
                    webView.addView(webView.circleProgress, -1, -1);
                }
                webView.progressAdded = true;
            }

            if (webView.progressStyle == LJWebView.Horizontal) {
                webView.horizontalProgress.setVisibility(View.VISIBLE);
                webView.horizontalProgress.setProgress(newProgress);
            } else {
                webView.circleProgress.setVisibility(View.VISIBLE);
            }
        }

    }
}
