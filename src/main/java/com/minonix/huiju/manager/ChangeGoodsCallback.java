/*
 * Relays the reply to a quantity change. The caller's handler runs first, so it still sees the old
 * cached totals. updateCache then replaces them and broadcasts the change. Errors are forwarded
 * and leave the cache untouched.
 */
package com.minonix.huiju.manager;

import com.minonix.common.http.ResponseHandler;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.ShoppingCartResponse;

class ChangeGoodsCallback extends ResponseHandler<ShoppingCartResponse> {
    final ResponseHandler callback;
    final ShoppingCartManager manager;
    ChangeGoodsCallback(ShoppingCartManager manager,Class<ShoppingCartResponse> clazz, ResponseHandler callback) {
        super(clazz);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ShoppingCartResponse response) {
        if(callback != null){
            callback.onSuccess(response);
        }
        manager.updateCache(response);
    }

    @Override
    public void onError(BaseResponse response) {
        if(callback != null){
            callback.onError(response);
        }
    }
}
