/*
 * Handles the change-password reply for ModifyPwdActivity. On success it toasts, stores the MD5 of
 * the new password into the saved user info, dismisses the loading dialog and closes the screen.
 * On error it dismisses the dialog and toasts the server's error message.
 */
package com.minonix.huiju.activity.user;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.util.Md5Util;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.UserInfo;

class ModifyPwdListener extends ResponseHandler<BaseResponse> {

	final ModifyPwdActivity activity;
	
	ModifyPwdListener(ModifyPwdActivity activity, Class responseClass) {
		super(responseClass);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(BaseResponse response) {
		if (response != null) {
			ToastUtils.showSuccessToast(activity, "修改密码成功.");
			UserInfo mUserInfo = UserManager.getInstance().getUserInfo();
			if (mUserInfo != null) {
				// Reads the field when the reply arrives, so it must still hold the text that was
				// submitted.
				mUserInfo.setPassword(Md5Util.md5OfString(activity.newPasswordEdit.getText().toString()));
				UserManager.getInstance().saveUserInfo(mUserInfo);
				if (activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();
					activity.loadingDialog = null;
				}
			}
			activity.finish();
		}
	}

	@Override
	public void onError(BaseResponse response) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		
		ToastUtils.showFailToast(activity, response.getErrMsg());
	}
}
