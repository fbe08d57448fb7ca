/*
 * Receives the server reply to a plus-button click. On success the returned cart replaces the
 * fragment's goods list and total price. On failure, as long as the fragment still has an
 * activity, a fail toast shows the server message, or a generic update-failure string when that
 * message is empty.
 */
package com.minonix.huiju.activity.main;

import android.text.TextUtils;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.ShoppingCartResponse;

class QuantityPlusCallback extends ResponseHandler<ShoppingCartResponse> {
	final QuantityPlusListener listener;
	QuantityPlusCallback(QuantityPlusListener listener,Class responseType){
		super(responseType);
		this.listener=listener;
	}
	
	@Override
	public void onSuccess(ShoppingCartResponse response) {
		listener.adapter.fragment.updateCart(response);
	}

	@Override
	public void onError(BaseResponse response) {
		if (listener.adapter.fragment.getActivity() != null) {
			if (TextUtils.isEmpty(response.getErrMsg())) {
				ToastUtils.showFailToast(listener.adapter.fragment.getActivity(), listener.adapter.fragment
						.getActivity().getString(R.string.update_fail));
			} else {
				ToastUtils.showFailToast(listener.adapter.fragment.getActivity(), response.getErrMsg());
			}
		}
	}
}
