/*
 * Receives the reply to a verification-code request for RegisterActivity. On success it stores the
 * response's data in the activity's authcodes, and on error it shows the server's message. It does
 * not touch the loading dialog, unlike the other callbacks.
 */
package com.minonix.huiju.activity.login;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.ValidateCodeResponse;

class RegisterValidateCodeCallback extends ResponseHandler<ValidateCodeResponse> {

    final RegisterActivity activity;

    RegisterValidateCodeCallback(RegisterActivity activity, Class<ValidateCodeResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ValidateCodeResponse data) {
        if (data != null) {
            activity.authcodes = data.data;
        }
    }

    @Override
    public void onError(BaseResponse response) {
        ToastUtils.showFailToast(activity, response.getErrMsg());
    }
}
