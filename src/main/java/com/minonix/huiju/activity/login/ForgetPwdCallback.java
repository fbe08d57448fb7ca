/*
 * Handles the server's reply to a password change for ForgetPwdActivity. Both outcomes first
 * dismiss and clear the activity's loading dialog. A non-null success then shows a success toast
 * and closes the screen, while an error shows the server's message.
 */
package com.minonix.huiju.activity.login;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.http.response.BaseResponse;

class ForgetPwdCallback extends ResponseHandler<BaseResponse> {

    final ForgetPwdActivity activity;

    ForgetPwdCallback(ForgetPwdActivity activity, Class<BaseResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse data) {

        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            // Clearing the field lets a later call see that no dialog is showing, so it skips the
            // dismiss.
            activity.loadingDialog = null;
        }

        if (data != null) {
            ToastUtils.showSuccessToast(activity, "修改成功!");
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
