/*
 * Handles the reply to a nickname change. On success it updates and saves the cached user info,
 * closes the loading dialog and finishes the activity; on error it closes the dialog and shows the
 * server's message.
 */
package com.minonix.huiju.activity.user;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.UserInfo;

class ModifyNicknameCallback extends ResponseHandler<BaseResponse> {
    final ModifyNicknameActivity activity;

    ModifyNicknameCallback(ModifyNicknameActivity activity, Class baseResponseClass) {
        super(baseResponseClass);

        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        ToastUtils.showSuccessToast(this.activity, "修改成功.");

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // The new nickname is read back from the edit field, so that field must still hold the
            // submitted text when the reply arrives.
            userInfo.setNickName(this.activity.nicknameEdit.getText().toString());
            UserManager.getInstance().saveUserInfo(userInfo);
        }
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
            // Setting the field to null lets the activity see that no loading dialog is open.
            this.activity.loadingDialog = null;
        }
        this.activity.finish();
    }

    @Override
    public void onError(BaseResponse baseResponse) {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
            this.activity.loadingDialog = null;
        }
        ToastUtils.showFailToast(this.activity, baseResponse.getErrMsg());
    }
}
