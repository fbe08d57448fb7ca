/*
 * Receives the reply to deleting the checked goods. On success checkedIds is emptied before the
 * returned cart is shown, so removed ids do not stay selected. On failure, while the fragment is
 * attached, a fail toast shows the server message, or a delete-failed text when that message is
 * empty.
 */
package com.minonix.huiju.activity.main;

import android.text.TextUtils;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.ShoppingCartResponse;

class DeleteCallback extends ResponseHandler<ShoppingCartResponse> {
	final CalculateClickListener listener;
	
	DeleteCallback(CalculateClickListener listener,Class responseType){
		super(responseType);
		this.listener=listener;
	}
	@Override
	public void onSuccess(ShoppingCartResponse response) {
		listener.adapter.checkedIds.clear();
		listener.adapter.fragment.updateCart(response);
	}

	@Override
	public void onError(BaseResponse response) {
		if (listener.adapter.fragment.getActivity() != null) {
			if (TextUtils.isEmpty(response.getErrMsg())) {
				ToastUtils.showFailToast(listener.adapter.fragment.getActivity(), listener.adapter.fragment
						.getActivity().getString(R.string.delete_failed));
			} else {
				ToastUtils.showFailToast(listener.adapter.fragment.getActivity(), response.getErrMsg());
			}
		}
	}
}
