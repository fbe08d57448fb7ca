/*
 * Chrome client that lets a CommonWebView intercept JavaScript prompts and re-inject its
 * JavaScript interfaces on progress and title events. Each override first checks the view's type,
 * then catches and prints any exception. In onJsPrompt and onProgressChanged, the platform
 * behaviour in super still runs afterwards.
 */
package com.minonix.common.view;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 通用的web客户端，把可以添加的事件放在这里面进行添加
 * 
 * 
 */
public class CommonWebChromeClient extends WebChromeClient {
  /**
   * 和alert事件区分，prompt事件可以直接添加对应的JS的接口到网页上
   */
  @Override
  public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
    try{
      if (view instanceof CommonWebView) {
      // A true result means the view consumed the prompt, so the default prompt handling is
      // skipped; a false result or an exception falls through to super.
      if (((CommonWebView) view).handleJsInterface(view, url, message, defaultValue, result)) {
        // 如果成功拦截,返回true
        return true;
      }
    }
	}catch (Exception e) {
		e.printStackTrace();
	}
    return super.onJsPrompt(view, url, message, defaultValue, result);
  }
  
  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    try {
      if (view instanceof CommonWebView) {
        ((CommonWebView) view).injectJavascriptInterfaces(view);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onProgressChanged(view, newProgress);
  }
  
  @Override
  public void onReceivedTitle(WebView view, String title) {
    try {
      if (view instanceof CommonWebView) {
        ((CommonWebView) view).injectJavascriptInterfaces(view);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
