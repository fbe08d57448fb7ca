/*
 * Adapts Volley's success callback. A non-null body is logged and handed to the ResponseHandler
 * for parsing and dispatch. A null body is only logged, and the handler then gets no callback at
 * all.
 */
package com.minonix.common.http;

import com.android.volley.Response;
import com.minonix.common.log.Logger;

/**
 * @Description 封装Volley的响应监听器
 */
public class ResponseListenerWrapper implements Response.Listener<String> {

	/**
	 * 回调函数接口
	 */
	private ResponseHandler listener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 */
	public ResponseListenerWrapper(ResponseHandler listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(String responseString) {
		if (listener != null && responseString != null) {
			Logger.error("ResponseStringListenerWrapper",
					"onResponse success! json:" + responseString);
			listener.dispatchResponse(responseString);
		}

		if (responseString == null) {
			Logger.error("ResponseStringListenerWrapper", "response is null");
		}
	}

}
