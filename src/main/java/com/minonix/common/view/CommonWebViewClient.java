/*
 * View client that re-injects a CommonWebView's JavaScript interfaces at each callback it
 * overrides: page start, resource load, history update, page finish, error and URL override. Each
 * handler injects first, inside a try block that prints and swallows exceptions, so the default
 * handling in super runs afterwards. Views that are not a CommonWebView get only that default
 * handling.
 */
package com.minonix.common.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 通用的web客户端，把可以添加的事件放在这里面进行添加
 * 
 * 
 */
public class CommonWebViewClient extends WebViewClient {

  /**
   * 直接添加js接口，防止没有被添加
   */
  @Override
  public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    try {
      if(view instanceof CommonWebView){
        ((CommonWebView)view).injectJavascriptInterfaces(view);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.doUpdateVisitedHistory(view, url, isReload);
  }

  /**
   * 直接添加js接口，防止没有被添加
   */
  @Override
  public void onLoadResource(WebView view, String url) {
    // This runs once per loaded resource, so injection happens many times for a single page.
    try {
      if(view instanceof CommonWebView){
        ((CommonWebView)view).injectJavascriptInterfaces(view);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onLoadResource(view, url);
  }

  /**
   * 直接添加js接口，防止没有被添加
   */
  @Override
  public void onPageFinished(WebView view, String url) {
    try {
      if(view instanceof CommonWebView){
        ((CommonWebView)view).injectJavascriptInterfaces(view);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onPageFinished(view, url);
  }

  /**
   * 直接添加js接口，防止没有被添加
   */
  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    try {
      if(view instanceof CommonWebView){
        ((CommonWebView)view).injectJavascriptInterfaces(view);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onPageStarted(view, url, favicon);
  }

  /**
   * 直接添加js接口，防止没有被添加
   */
  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    try {
      if(view instanceof CommonWebView){
        ((CommonWebView)view).injectJavascriptInterfaces(view);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onReceivedError(view, errorCode, description, failingUrl);
  }

  /**
   * 直接添加js接口，防止没有被添加
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    try {
      if(view instanceof CommonWebView){
        ((CommonWebView)view).injectJavascriptInterfaces(view);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Injection does not affect the loading decision; the result from super is returned unchanged.
    return super.shouldOverrideUrlLoading(view, url);
  }
}
