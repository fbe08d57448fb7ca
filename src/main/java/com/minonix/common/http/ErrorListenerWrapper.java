/*
 * Adapts Volley's error callback to a ResponseHandler: any network error becomes a null dispatch,
 * which the handler turns into its network-check error, and the Volley error is then logged.
 */
package com.minonix.common.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.minonix.common.log.Logger;

/**
 * @Description 封装Volley错误监听器
 */
public class ErrorListenerWrapper implements Response.ErrorListener {

	/**
	 * 回调函数接口
	 */
	private ResponseHandler listener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 */
	public ErrorListenerWrapper(ResponseHandler listener) {
		this.listener = listener;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (listener != null) {
			// Null is the value dispatchResponse treats as a connection failure.
			listener.dispatchResponse(null);
		}

		Logger.errorWithThrowable("ErrorListenerWrapper", "", error);
	}
}
