/*
 * Handles the reply to the recovery screen's code request. On success it stores the response data
 * in the activity's authcodes, which validateInputs uses to check the typed code. On error it
 * shows the server's message; the countdown keeps running, so the button stays locked until it
 * ends.
 */
package com.minonix.huiju.activity.login;

import com.minonix.common.view.ToastUtils;
import com.minonix.common.http.ResponseHandler;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.ValidateCodeResponse;

class ValidateCodeCallback extends ResponseHandler<ValidateCodeResponse>
{
    private final ForgetPwdActivity activity;

    ValidateCodeCallback(ForgetPwdActivity activity, @SuppressWarnings("rawtypes") Class clazz)
    {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ValidateCodeResponse response)
    {
        if (response != null)
        {
            // A newer reply replaces the older codes, so only the latest code passes. If data is
            // null, authcodes becomes null and the local check is skipped; a null response leaves
            // the earlier value in place.
            activity.authcodes = response.data;
        }
    }

    @Override
    public void onError(BaseResponse response)
    {
        ToastUtils.showFailToast(activity, response.getErrMsg());
    }
}
