/*
 * Handles the cart sync started after a successful login. A successful sync clears the stored user
 * id through the login callback's user manager, and an error changes nothing.
 */
package com.minonix.huiju.activity;

import com.minonix.common.http.ResponseHandler;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.ShoppingCartResponse;

class ShoppingCartCallback extends ResponseHandler<ShoppingCartResponse> {

    final LoginCallback loginCallback;

    ShoppingCartCallback(LoginCallback loginCallback, Class clazz) {
        super(clazz);
        this.loginCallback = loginCallback;
    }

    @Override
    public void onError(BaseResponse error) {

    }

    @Override
    public void onSuccess(ShoppingCartResponse response) {
        loginCallback.userManager.clearUserId();
    }
}
