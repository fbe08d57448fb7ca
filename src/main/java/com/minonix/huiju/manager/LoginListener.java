/*
 * Receives the outcome of a login: either the typed success reply or a failure reply.
 */
package com.minonix.huiju.manager;

import com.minonix.huiju.http.response.BaseResponse;

public interface  LoginListener<T extends BaseResponse> {
    void onSuccess(T response);
    void onFailure(BaseResponse response);
}
