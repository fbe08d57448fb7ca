/*
 * Shows the outcome of an add-to-cart request as a toast. It uses the context of the goods
 * adapter, reached through the click listener that sent the request. Success shows a fixed "added
 * to cart" message, and an error shows the server's message.
 */
package com.minonix.huiju.activity.adapter;

import android.text.TextUtils;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.ShoppingCartResponse;

class AddToCartCallback extends ResponseHandler<ShoppingCartResponse> {

    AddToCartCallback(AddToCartClickListener lsn, Class cls) {
        super(cls);
        listener = lsn;
    }

    @Override
    public void onSuccess(ShoppingCartResponse resp) {
        ToastUtils.showSuccessToast(listener.adapter.context, "添加购物车成功！");
    }

    @Override
    public void onError(BaseResponse resp) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
        // fixed failure toast.
        if (TextUtils.isEmpty(resp.getErrMsg())) {
            ToastUtils.showFailToast(listener.adapter.context, "添加购物车失败！");
        } else {
            ToastUtils.showToast(listener.adapter.context, resp.getErrMsg());
        }
    }

    final AddToCartClickListener listener;
}
