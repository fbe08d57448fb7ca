/*
 * Sends login requests and reports results to one LoginListener through a single LoginCallback,
 * which every login call reuses.
 */
package com.minonix.huiju.manager;

import com.minonix.common.http.ResponseHandler;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.LoginResponse;
import com.minonix.huiju.notify.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class LoginManager {
    LoginListener listener;
    private ResponseHandler<LoginResponse> loginCallback = new LoginCallback(this, LoginResponse.class);

    public void setListener(LoginListener listener){
        this.listener = listener;
    }
    public void login(String phone, String password) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("mobile",phone);
        params.put("password",password);
        params.put("channelId", UserManager.getInstance().getChannelId());
        // os is always sent as "0". channelId comes from app preferences through UserManager.
        params.put("os", "0");
        ApiClient.getInstance().postPlain(HttpUrl.loginUrl,params,loginCallback);
    }
}
