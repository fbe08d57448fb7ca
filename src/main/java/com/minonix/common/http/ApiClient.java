/*
 * Holds one Volley request queue built from the application context. Each sendRequest call becomes
 * a POST form request whose success and error callbacks both lead to the same ResponseHandler.
 * Volley runs the request off the caller's thread.
 */
package com.minonix.common.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 并发控制
 */
public class ApiClient {

	/**
	 * 请求队列
	 */
	private RequestQueue requestQueue;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	protected ApiClient(Context context) {
		// Using the application context keeps the long-lived queue from referencing a short-lived
		// context such as an activity.
		requestQueue = Volley.newRequestQueue(context.getApplicationContext());
	}

	/**
	 * 发送请求
	 * 
	 * @param relativeUrl
	 * @param params
	 * @param listener
	 */
	protected void sendRequest(String relativeUrl, Map<String, String> params,
			ResponseHandler listener) {
		// A fresh map is filled, so FormRequest never receives null params, and later changes to
		// the caller's map do not reach the queued request.
		Map<String, String> formParams = new HashMap<String, String>();

		if (params != null) {
			formParams.putAll(params);
		}

		// 通过封装后的ResponseListenerWrapper和ErrorListenerWrapper
		// 得到Volley事件回调后，经过处理生成特定Javabean格式响应并回调到实际调用者。
		FormRequest rq = new FormRequest(relativeUrl, formParams,
				new ResponseListenerWrapper(listener),
				new ErrorListenerWrapper(listener));
		requestQueue.add(rq);
	}
}
