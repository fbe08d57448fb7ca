/*
 * A Volley string request sent as POST whose form fields come from the map given at construction.
 * Volley reads that map through getParams when it builds the body. Parsing stays with
 * StringRequest, and each response header is logged at debug level.
 */
package com.minonix.common.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.minonix.common.log.Logger;

import java.util.Map;

/**
 * @Description 扩展一个基于表单的请求
 */
public class FormRequest extends StringRequest {
	private Map<String, String> params;

	/**
	 * 构造函数
	 * 
	 * @param url
	 * @param params
	 * @param listener
	 * @param errorListener
	 */
	public FormRequest(String url, Map<String, String> params,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, listener, errorListener);
		this.params = params;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		Response<String> ret = super.parseNetworkResponse(response);

		for (Map.Entry<String, String> entry : response.headers.entrySet()) {
			Logger.debug("RequestLog", "key = " + entry.getKey() + ",value = "
					+ entry.getValue());
		}

		return ret;
	}

	@Override
	protected Map<String, String> getParams() {
		// For a map like {a=1, b=2}, toString and these replaces give a=1&b=2. That string only
		// feeds the log line; the map returned below is unchanged.
		String bodyStr = params.toString();
		bodyStr = bodyStr.replace(", ", "&").replace(",", "&").replace("{", "")
				.replace("}", "");
		Logger.error("HuijuRequest", "url:" + getUrl() + "?" + bodyStr);
		// Volley URL-encodes this map into the POST body, so params must be non-null, which
		// sendRequest ensures.
		return params;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		return super.getBody();
	}
}
