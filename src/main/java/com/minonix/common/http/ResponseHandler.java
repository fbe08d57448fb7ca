/*
 * Turns the raw JSON text of a response into a bean of the class given at construction and routes
 * it to onSuccess or onError. dispatchResponse is the entry point both listener wrappers call:
 * null means the network failed, and JSON that cannot be parsed gets a synthetic error. A parsed
 * bean reaches onSuccess only when its error number is 0.
 */
package com.minonix.common.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.minonix.common.log.Logger;
import com.minonix.huiju.http.response.BaseResponse;

/**
 * @Description 响应分派，得到响应并做相关操作
 */
public abstract class ResponseHandler<T extends BaseResponse> {

	/**
	 * 回复数据类
	 */
	final Class<T> responseClass;

	/**
	 * 构造函数
	 * 
	 * @param clazz
	 */
	public ResponseHandler(Class<T> clazz) {
		this.responseClass = clazz;
	}

	/**
	 * 解析Json回复数据
	 * 
	 * @param jsonResponse
	 * @return 回复数据实体类
	 */
	private T parseResponse(String jsonResponse) {
		// Date fields in the JSON must match yyyy-MM-dd HH:mm:ss to parse.
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		// Gson returns null for empty input; the toString below then throws, and dispatchResponse
		// reports a parse error.
		T value = gson.fromJson(jsonResponse, responseClass);
		Logger.error("RequestListener", "json is:" + jsonResponse + " obj:"
				+ value.toString());
		return value;
	}

	/**
	 * 回复成功时调用
	 * 
	 * @param response
	 */
	public abstract void onSuccess(T response);

	/**
	 * 回复失败时调用
	 * 
	 * @param errorResult
	 */
	public abstract void onError(BaseResponse errorResult);

	/**
	 * 派送返回响应
	 * 
	 * @param jsonResponse
	 */
	void dispatchResponse(String jsonResponse) {
		// The error wrapper passes null, so this branch reports code 10000 and asks the user to
		// check the network.
		if (jsonResponse == null) {
			BaseResponse error = new BaseResponse(10000, "请检查网络连接.");
			onError(error);
			return;
		}

		// 解析JSON为视图对象
		T result = null;

		try {
			result = parseResponse(jsonResponse);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// result stays null both when parsing threw and when Gson produced nothing, so both cases
		// end here with code 10001.
		if (result == null) {
			BaseResponse error = new BaseResponse(10001, "JSON解析异常");
			onError(error);
			return;
		}

		// Any nonzero error number, for example 1, sends the parsed bean itself to onError, so the
		// caller sees the server's own message.
		if (result.getErrorNo() == 0) {
			onSuccess(result);
		} else {
			onError(result);
		}
	}
}
