/*
 * Shows a payment web page in an LJWebView and reports back to the activity that started it. start
 * passes the page address as the url extra, and onCreate reads it before building the view. After
 * each page load, PayWebViewClient calls injectCloseHandler, so elements named closeme close the
 * screen through the WebJsBridge registered as windowInterface. Back steps through web history
 * first, and once none is left it finishes with result code 200.
 */
package com.minonix.huiju.activity.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.minonix.huiju.R;
import com.minonix.huiju.view.LJWebView;

/**
 * 快捷支付的界面
 */
public class PayWebViewActivity extends Activity
{
    /**
     * The default page, kept when the intent carries no url extra.
     */
    private String url = "http://www.xiangfubao.com.cn";

    private LJWebView webView;

    private void readUrlFromIntent()
    {
        Intent intent = getIntent();

        if (null != intent.getStringExtra("url"))
        {
            url = intent.getStringExtra("url");
        }
    }

    /**
     * The caller receives the outcome in onActivityResult under the request code given here.
     */
    public static void start(Activity activity, String url, int requestCode)
    {
        Intent intent = new Intent(activity, PayWebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initViews()
    {
        webView = (LJWebView) findViewById(R.id.webview);
        webView.requestWebViewFocus();
        webView.setBarHeight(8);
        webView.setClickable(true);//WebView可点击
        webView.setUseWideViewPort(true);//调整到适合webview大小
        webView.setSupportZoom(true); // 设置可以支持缩放
        webView.setBuiltInZoomControls(true); // 设置出现缩放工具
        webView.setJavaScriptEnabled(true);//设置使用够执行JS脚本
        // The name windowInterface must match the object that the injected close script calls.
        webView.addJavascriptInterface(new WebJsBridge(this), "windowInterface");
        webView.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        // This client keeps all navigation inside the view and reinjects the close handler after
        // every page.
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.loadUrl(url);
        findViewById(R.id.img_back).setOnClickListener(new BackButtonListener(this));
    }

    @JavascriptInterface
    final void injectCloseHandler()
    {
        // Attaches closeWindow to the click of every element named closeme; it runs after each
        // page finishes because a newly loaded page no longer has the handlers set on the previous
        // one.
        String func = "javascript:(function(){var objs = document.getElementsByName(\"closeme\"); for(var i=0;i<objs.length;i++) " +
                " {    objs[i].onclick=function() " +
                "     {          window.windowInterface.closeWindow(); " +
                "     } " +
                " }})()";

        webView.loadUrl(func);
    }

    @Override
    public void onBackPressed()
    {
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            // The result is set before super.onBackPressed finishes the activity so that the
            // caller receives it; PaymentActivity looks only at the request code, not at this
            // value.
            setResult(200);
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay_webview);
        readUrlFromIntent();
        initViews();
    }
}
