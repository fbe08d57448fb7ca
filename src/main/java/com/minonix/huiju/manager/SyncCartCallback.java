/*
 * Handles the cart sync reply. Unlike the other cart callbacks, it updates the manager's cache
 * before calling the caller's handler, so that handler already sees the new totals and the
 * broadcast has been queued. Errors are forwarded and logged and leave the cache as it was.
 */
package com.minonix.huiju.manager;

import com.minonix.common.http.ResponseHandler;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.ShoppingCartResponse;

class SyncCartCallback extends ResponseHandler<ShoppingCartResponse> {
    final ResponseHandler callback;
    final ShoppingCartManager manager;
    SyncCartCallback(ShoppingCartManager manager, Class<ShoppingCartResponse> clazz,ResponseHandler callback) {
        super(clazz);
        this.manager = manager;
        this.callback = callback;
    }
    @Override public void onSuccess(ShoppingCartResponse shoppingCartResponse) {
        manager.logger.debug("sync shopping cart finish,shoppingCartResponse = " + shoppingCartResponse);
        manager.updateCache(shoppingCartResponse);
        if(callback!=null){
            callback.onSuccess(shoppingCartResponse);
        }
    }

    @Override
    public void onError(BaseResponse response) {
        if(callback!=null){
            callback.onError(response);
        }
        manager.logger.debug("sync shopping cart onFailed,e = " + response);
    }
}
