/*
 * Callback for MyAddressActivity's address-list request, used for both the resume load and
 * pull-to-refresh. Any result dismisses the loading dialog and ends the refresh animation. Success
 * switches between the empty placeholder and the list, and refills the activity's list and
 * adapter. Failure logs the error number and toasts a network error.
 */
package com.minonix.huiju.activity.user;

import android.util.Log;
import android.view.View;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.CommunityListResponse;

class CommunityListListener extends ResponseHandler<CommunityListResponse> {
	
	final MyAddressActivity activity;
	
	CommunityListListener(MyAddressActivity activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(CommunityListResponse response) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		// Called for every result so the pull header never stays open, even when the load came
		// from onResume and not from a pull.
		activity.ptrLayout.refreshComplete();
		
		if (response == null || response.getData().isEmpty()) {
			activity.noDataLayout.setVisibility(View.VISIBLE);
			activity.hasDataLayout.setVisibility(View.GONE);
		} else {
			activity.noDataLayout.setVisibility(View.GONE);
			activity.hasDataLayout.setVisibility(View.VISIBLE);
			// Clearing before addAll makes a refresh replace the old rows instead of appending
			// duplicates.
			activity.addressList.clear();
			activity.addressList.addAll(response.getData());
			activity.adapter.setAddresses(activity.addressList);
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(BaseResponse response) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		activity.ptrLayout.refreshComplete();
		
		Log.d("RequestListener", "--->> onFailed errorNo=" + response.getErrorNo());
		ToastUtils.showFailToast(activity, activity.getString(R.string.eshop_login_failed_network));
	}

}
