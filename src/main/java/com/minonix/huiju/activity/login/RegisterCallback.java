/*
 * Handles the registration reply for RegisterActivity, and either outcome first dismisses and
 * clears the activity's loading dialog. A reply carrying user info shows a success toast and logs
 * in at once through the activity's login presenter, using the phone number and password still in
 * the form. An error shows the server's message.
 */
package com.minonix.huiju.activity.login;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.util.Md5Util;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.LoginResponse;

class RegisterCallback extends ResponseHandler<LoginResponse> {

    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity, Class<LoginResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResponse data) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }

        // A reply without userInfo is treated as neither success nor error, so nothing more
        // happens after the dialog closes.
        if (data != null && data.userInfo != null) {
            ToastUtils.showSuccessToast(activity, "注册成功!");

            String mobNo = activity.phoneEdit.getText().toString();
            // The login receives the MD5 hash of the typed password, not the text itself.
            String md5Pwd = Md5Util.md5OfString(activity.passwordEdit.getText().toString());
            activity.loginPresenter.login(mobNo, md5Pwd);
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
