/*
 * Routes login replies to whatever listener LoginManager holds when the reply arrives. A null
 * success body is dropped, and errors go to onFailure.
 */
package com.minonix.huiju.manager;

import com.minonix.common.http.ResponseHandler;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.LoginResponse;

class LoginCallback extends ResponseHandler<LoginResponse>{
    final LoginManager manager;
    LoginCallback(LoginManager manager,Class<LoginResponse> clazz) {
        super(clazz);
        this.manager = manager;
    }

    @Override
    public void onSuccess(LoginResponse response) {
        // manager.listener is read at reply time, not at construction, so setListener may be
        // called after login().
        if(response != null && manager.listener != null){manager.listener.onSuccess(response);}
    }

    @Override
    public void onError(BaseResponse response) {
        if(manager.listener != null){
            manager.listener.onFailure(response);
        }
    }
}
