/*
 * Handles the server reply to the add-address request from AddMyAddressActivity. Either outcome
 * dismisses the activity's loading dialog. Success closes the screen; failure logs the error
 * number and shows a network-failure toast, leaving the screen open.
 */
package com.minonix.huiju.activity.user;

import android.util.Log;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.http.response.BaseResponse;

class AddAddressListener extends ResponseHandler<BaseResponse> {
	
	final AddMyAddressActivity activity;
	
	AddAddressListener(AddMyAddressActivity activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			// Clearing the shared field after dismissing means a later callback finds null and
			// skips the dismiss.
			activity.loadingDialog = null;
		}
		activity.finish();
	}

	@Override
	public void onError(BaseResponse response) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		
		Log.d("RequestListener", "--->> onFailed errorNo=" + response.getErrorNo());
		ToastUtils.showFailToast(activity, activity.getString(R.string.eshop_login_failed_network));
	}

}
