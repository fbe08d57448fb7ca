/*
 * Handles the server's reply to the avatar upload started from ShowTargetImageActivity. On success
 * it parses the JSON into UploadFileResponse and stores the returned path as the cached user's
 * avatar. It then closes the loading dialog and finishes the activity with RESULT_OK and the local
 * image path. On failure it closes the dialog and, when an exception is present, shows the message
 * and finishes.
 */
package com.minonix.huiju.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minonix.common.log.Logger;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.http.response.UploadFileResponse;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.UserInfo;

/**
 * 头像上传回调.
 */
class AvatarUploadCallback extends RequestCallBack<String> {

    final ShowTargetImageActivity activity;

    AvatarUploadCallback(ShowTargetImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // A null or empty body is ignored: the dialog stays shown and the activity is not
        // finished.
        if (responseInfo != null && !TextUtils.isEmpty(responseInfo.result)) {
            Logger.info(ShowTargetImageActivity.tag, "-->> onResponse json=" + responseInfo.result);
            UploadFileResponse imageResponse = new Gson().fromJson(responseInfo.result, UploadFileResponse.class);
            if (imageResponse != null) {
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                Logger.info(ShowTargetImageActivity.tag, "-->> onResponse fullPath=" + imageResponse.getPath());
                // The server path replaces the avatar in the UserManager user info, which is then
                // passed back to saveUserInfo.
                userInfo.setAvatar(imageResponse.getPath());
                UserManager.getInstance().saveUserInfo(userInfo);
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                    activity.loadingDialog = null;
                }
                ToastUtils.showSuccessToast(activity, "上传头像成功.");
                Intent intent = new Intent();
                // The caller receives the local file written by AvatarUploadClickListener under
                // resultImagePathKey, not the server path.
                intent.putExtra(ShowTargetImageActivity.resultImagePathKey, activity.imageFile.getAbsolutePath());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String errorMsg) {
        // The dialog is closed first, so it closes even when no exception is passed.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
        // Without an exception the activity stays open after the dialog closes.
        if (e != null) {
            e.printStackTrace();
            Logger.info(ShowTargetImageActivity.tag, "--->> onErrorResponse=" + errorMsg);
            ToastUtils.showFailToast(activity, errorMsg);
            activity.finish();
        }
    }

    @Override
    public void onStart() {

    }
}
