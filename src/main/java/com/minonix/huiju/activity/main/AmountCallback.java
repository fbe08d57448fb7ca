/*
 * Receives the server reply when a quantity is typed in for one cart row. A success reply carries
 * the whole cart, which goes to the fragment through the listener, row listener and adapter chain.
 * A failure shows a toast, but only while the fragment is still attached.
 */
package com.minonix.huiju.activity.main;

import android.text.TextUtils;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.ShoppingCartResponse;

class AmountCallback extends ResponseHandler<ShoppingCartResponse> {
	final AmountInputListener listener;
	
	AmountCallback(AmountInputListener listener,Class responseType){
		super(responseType);
		this.listener=listener;
	}
	
	@Override
	public void onSuccess(ShoppingCartResponse response) {
		listener.owner.adapter.fragment.updateCart(response);
	}

	@Override
	public void onError(BaseResponse response) {
		// getActivity() is null once the fragment is detached, so no toast appears then. The
		// server message is preferred, and a generic update-failure text is used when it is empty.
		if (listener.owner.adapter.fragment.getActivity() != null) {
			if (TextUtils.isEmpty(response.getErrMsg())) {
				ToastUtils.showFailToast(listener.owner.adapter.fragment.getActivity(), listener.owner.adapter.
						fragment.getActivity().getString(R.string.update_fail));
			} else {
				ToastUtils.showToast(listener.owner.adapter.fragment.getActivity(), response.getErrMsg());
			}
		}
	}

}
