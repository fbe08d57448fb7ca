package com.minonix.huiju.activity.main;

import android.view.View;

import com.minonix.common.http.ResponseHandler;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.ShoppingCartResponse;

/**
 * Both outcomes end the pull-to-refresh, so the refresh indicator never stays up.
 */
class ShoppingCartLoadCallback extends ResponseHandler<ShoppingCartResponse> {
    final ShoppingCartFragment fragment;

    ShoppingCartLoadCallback(ShoppingCartFragment fragment, Class claxx) {
        super(claxx);
        this.fragment = fragment;
    }

    @Override public void onSuccess(ShoppingCartResponse shoppingCartResponse) {
        fragment.logger.debug("load data onSuccess, shoppingCartResponse = " + shoppingCartResponse);
        fragment.refreshLayout.refreshComplete();
        fragment.updateCart(shoppingCartResponse);
    }

    @Override public void onError(BaseResponse error) {
        fragment.logger.debug("load data onFailed, e = " + error.getErrorNo() + "," + error.getErrMsg());
        fragment.refreshLayout.refreshComplete();
        fragment.showNetworkError();
        // Hiding the edit title keeps editing out of view while the error page is shown; with
        // goods still listed, the title stays for editing them.
        if (fragment.adapter.isEmpty()) {
            fragment.editTitle.setVisibility(View.INVISIBLE);
        }
    }
}
