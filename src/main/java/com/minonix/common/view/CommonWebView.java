/*
 * WebView that keeps JS interface objects in its own map instead of the platform bridge and
 * reaches them through prompt. injectJavascriptInterfaces writes a script that defines, for each
 * registered name, an object whose annotated methods call prompt with a JSON call record.
 * handleJsInterface parses that record, finds the method by name and argument count, invokes it
 * and confirms the prompt with the result. Page objects do not survive navigation, so injection
 * has to run again on each new page.
 */
package com.minonix.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用的 web 视图。JS 接口不交给系统的桥，而是由 injectJavascriptInterfaces 在网页上建同名对象，
 * 对象的方法经 prompt 把调用交回 handleJsInterface(见 CommonWebViewClient 和 CommonWebChromeClient)。
 */
public class CommonWebView extends WebView {

  private final Map<String, Object> jsInterfaces = new HashMap<String, Object>();

  public CommonWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void addJavascriptInterface(Object object, String name) {
    // Does not call super, so the object is reachable only through the prompt route.
    jsInterfaces.put(name, object);
  }

  /**
   * 网页上还没有的接口对象补上：每个 @JavascriptInterface 方法调 prompt，消息为 {obj, func, args} 的 JSON
   */
  public void injectJavascriptInterfaces(WebView webView) {
    // With nothing registered, no script is loaded at all.
    if (jsInterfaces.isEmpty()) {
      return;
    }
    StringBuilder js = new StringBuilder("javascript:(function(){");
    for (Map.Entry<String, Object> entry : jsInterfaces.entrySet()) {
      String name = entry.getKey();
      // The window check skips any name the page already defines, so running the script again does
      // not replace existing objects.
      js.append("if(!window.").append(name).append("){var o={};");
      for (Method method : entry.getValue().getClass().getMethods()) {
        if (method.isAnnotationPresent(JavascriptInterface.class)) {
          // Each stub forwards all its arguments as an array and returns prompt's answer as a
          // string. Example: for name app and method close, app.close(1) prompts
          // {"obj":"app","func":"close","args":[1]}.
          js.append("o.").append(method.getName()).append("=function(){return prompt(JSON.stringify({obj:'")
              .append(name).append("',func:'").append(method.getName())
              .append("',args:Array.prototype.slice.call(arguments)}));};");
        }
      }
      js.append("window.").append(name).append("=o;}");
    }
    // Loading a javascript: URL runs the script in the view's current page.
    webView.loadUrl(js.append("})()").toString());
  }

  /**
   * prompt 是接口调用时，以字符串参数调用对应方法，返回值交回网页，返回 true；否则返回 false
   */
  public boolean handleJsInterface(WebView view, String url, String message, String defaultValue,
      JsPromptResult result) {
    try {
      JSONObject call = new JSONObject(message);
      // An unknown obj gives null, and the getClass call below then throws. That exception and a
      // message that is not JSON both land in the catch and return false.
      Object target = jsInterfaces.get(call.getString("obj"));
      JSONArray args = call.getJSONArray("args");
      for (Method method : target.getClass().getMethods()) {
        if (method.isAnnotationPresent(JavascriptInterface.class) && method.getName().equals(call.getString("func"))
            && method.getParameterTypes().length == args.length()) {
          Object[] values = new Object[args.length()];
          for (int i = 0; i < values.length; i++) {
            // Every argument goes through getString, so target methods must take String
            // parameters. Example: a JS 1 arrives as "1".
            values[i] = args.getString(i);
          }
          Object value = method.invoke(target, values);
          // A null return is confirmed as an empty string, so JS always receives a string.
          result.confirm(value == null ? "" : value.toString());
          return true;
        }
      }
    } catch (Exception e) {
      // 不是接口调用，留给默认的 prompt 处理
    }
    // Also reached when the record parses but no annotated method matches.
    return false;
  }
}
