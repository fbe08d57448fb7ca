/*
 * Reports the result of an add-to-cart request as a toast on the detail screen's context. A
 * success shows a fixed message; an error shows the server's message when there is one.
 */
package com.minonix.huiju.activity.main;

import android.text.TextUtils;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.ShoppingCartResponse;

class AddToCartCallback extends ResponseHandler<ShoppingCartResponse> {
    final GoodsDetailActivity activity;

    AddToCartCallback(GoodsDetailActivity activity, Class claxx) {
        super(claxx);
        this.activity = activity;
    }

    @Override public void onSuccess(ShoppingCartResponse obj) {
        ToastUtils.showSuccessToast(activity.context, "添加购物车成功！");
    }

    @Override public void onError(BaseResponse error) {
        // A null or empty error message falls back to the fixed failure text, so the toast is
        // never blank.
        if (TextUtils.isEmpty(error.getErrMsg())) {
            ToastUtils.showFailToast(activity.context, "添加购物车失败！");
        } else {
            ToastUtils.showToast(activity.context, error.getErrMsg());
        }
    }
}
