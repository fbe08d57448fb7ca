/*
 * Shows a page in a web view. onCreate reads the URL and an action code from intent extras, adds a
 * title-bar button whose label depends on that code, and applies the theme. It then configures the
 * web settings, attaches chrome and page clients built with this activity, and loads the URL. The
 * back key and back press go back through the page history and finish the activity only when there
 * is no earlier page. clearWebCache wipes the web view cache and all cookies.
 */
package com.minonix.huiju.activity.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minonix.common.log.Logger;
import com.minonix.common.view.CommonWebChromeClient;
import com.minonix.common.view.CommonWebView;
import com.minonix.common.view.CommonWebViewClient;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseActivity;

public class WebViewActivity extends BaseActivity {

    String url;

    int urlAction; // 行为，传不同大小标示需要展示不同按钮

    private static final int URL_ACTION_NORMAL = 0; // 刷新按钮

    private static final int URL_ACTION_FEEDBACK = 1; // 意见反馈按钮

    private TextView titleActionView = null;

    CommonWebView webView;

    ProgressBar progressBar;

    private final CommonWebChromeClient chromeClient = new WebViewChromeClient(this);

    private final CommonWebViewClient webViewClient = new WebViewPageClient(this);

    /**
     * Reads urlAction, so it must run after onCreate has read the intent extras. The label comes
     * from getTitleResId and the click listener is built with this activity.
     */
    protected void initTitleBar() {
        titleActionView = new TextView(context);
        titleActionView.setText(getTitleResId(urlAction));
        titleActionView.setTextColor(getResources().getColor(R.color.title_bar_color));
        setRightViews(new View[]{titleActionView});

        titleActionView.setOnClickListener(new WebViewTitleActionListener(this));
    }

    /**
     * Removes all cookies held by CookieManager, not only this page's, and does nothing before the
     * web view exists.
     */
    final void clearWebCache() {
        if (webView != null) {
            // 清理cache
            webView.clearCache(true);
            CookieManager.getInstance().removeAllCookie();
        }
    }

    /**
     * Only the feedback code gets the feedback label; 0 and any other value get the refresh label.
     */
    private int getTitleResId(int urlAction) {
        int resId;
        switch (urlAction) {
            case URL_ACTION_FEEDBACK:
                resId = R.string.feedback;
                break;
            default:
                resId = R.string.reflesh;
                break;
        }
        return resId;
    }

    /**
     * Steps back through the web view's own history first, so the activity finishes only on the
     * first loaded page.
     */
    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Content debugging is turned on by reflection only when logging is enabled, through a static
     * method invoked with a null receiver. Any failure, such as the method missing on the
     * platform, is printed and then ignored.
     */
    private void initWebSettings() {

        // 开启debug
        if (Logger.enabled) {
            try {
                Class.forName("android.webkit.WebView").getMethod("setWebContentsDebuggingEnabled",
                        boolean.class).invoke(null, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportZoom(true);
        settings.setSaveFormData(true);
        settings.setSavePassword(false);
        // Bypasses the HTTP cache, so every page load goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        // Geolocation data is kept in the app's private files directory.
        final String dbPath = getApplicationContext().getFilesDir().getPath();
        settings.setGeolocationDatabasePath(dbPath);

        // 启用DOM cache
        settings.setDomStorageEnabled(true);

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // The web view is set in onCreate, so the fallback to the default back behaviour applies
        // only if the lookup found no view.
        if (webView != null) {
            goBackOrFinish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        url = getIntent().getStringExtra("intent_extra_url");
        urlAction = getIntent().getIntExtra("intent_extra_url_action", URL_ACTION_NORMAL);

        webView = (CommonWebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);

        initTitleBar();
        applyDefaultTheme();

        initWebSettings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is handled here with the same history step as onBackPressed; all other keys
        // go to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (webView != null) {
                goBackOrFinish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
