/*
 * Wraps a WebView that it creates itself inside a RelativeLayout and forwards settings, loading
 * and back navigation to it. A ProgressChromeClient built with this view shows the progress, which
 * is why the progress fields are package-visible.
 */
package com.minonix.huiju.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * 带加载进度的 WebView：横向进度条或居中的圆形进度，由 progressStyle 决定
 */
public class LJWebView extends RelativeLayout {
    /**
     * The progressStyle value for the horizontal bar, which is also the default.
     */
    public static final int Horizontal = 0;

    Context context;
    private WebView webView;
    int progressStyle = Horizontal;
    ProgressBar horizontalProgress;
    RelativeLayout circleProgress;
    boolean progressAdded;
    /**
     * Stays 0 until setBarHeight is called.
     */
    int progressHeight;

    public LJWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        webView = new WebView(context);
        // The WebView is added first, so any progress view added later is drawn above the page.
        addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Only the chrome client is set here, so no WebViewClient is in place until
        // setWebViewClient is called.
        webView.setWebChromeClient(new ProgressChromeClient(this));
    }

    public void setBarHeight(int height) {
        progressHeight = height;
    }

    public void requestWebViewFocus() {
        webView.requestFocus();
    }

    public void setUseWideViewPort(boolean use) {
        // Each setter below changes the inner view's WebSettings at once, and none of them stores
        // a value on this wrapper.
        webView.getSettings().setUseWideViewPort(use);
    }

    public void setSupportZoom(boolean support) {
        webView.getSettings().setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        webView.getSettings().setBuiltInZoomControls(enabled);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        webView.getSettings().setJavaScriptEnabled(enabled);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(enabled);
    }

    public void setCacheMode(int mode) {
        webView.getSettings().setCacheMode(mode);
    }

    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }
}
