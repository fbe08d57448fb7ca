/*
 * Uploads the cropped avatar when the upload button is pressed. It takes the cropped bitmap from
 * ShowTargetImageActivity and shows a loading dialog. It writes the bitmap as a PNG into the cache
 * directory and records that file in activity.imageFile, which AvatarUploadCallback later reads.
 * It then posts the file to the avatar upload URL for the current customer. A missing bitmap or a
 * failed save ends with a failure toast.
 */
package com.minonix.huiju.activity.user;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.lidroid.xutils.http.RequestParams;
import com.minonix.common.cache.CacheUtil;
import com.minonix.common.log.Logger;
import com.minonix.common.util.ImageUtil;
import com.minonix.common.view.LoadingDialog;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.UserInfo;

import java.io.File;

/**
 * 头像上传按钮监听器.
 */
class AvatarUploadClickListener implements View.OnClickListener {

    final ShowTargetImageActivity activity;

    AvatarUploadClickListener(ShowTargetImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = activity.captureCroppedBitmap();
        // A null bitmap leads to the toast asking the user to move the image into the rectangle.
        if (bitmap != null) {
            activity.loadingDialog = new LoadingDialog(activity, "上传头像中...");
            activity.loadingDialog.show();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            // A scale of 1 on both axes keeps the size, so createBitmap yields a bitmap with the
            // same width and height.
            matrix.postScale(1, 1);
            // 得到新的图片
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            activity.imageFile = CacheUtil.getCacheDir(activity);
            // The millisecond timestamp prefix gives each upload a new file name in the cache
            // directory.
            activity.imageFile = new File(activity.imageFile, System.currentTimeMillis() + "finalHeader.png");
            Logger.info(ShowTargetImageActivity.tag, "--->> final imagePath=" + activity.imageFile.getAbsolutePath());
            // PNG is lossless, so the quality value 100 has no effect on the output.
            if (ImageUtil.saveBitmap(newBitmap, Bitmap.CompressFormat.PNG, 100, activity.imageFile)) {
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                // With no user info nothing is uploaded, and the loading dialog stays shown.
                if (userInfo != null) {
                    // 调用服务器接口上传头像
                    String uploadAvatarUrl = HttpUrl.updateAvatarUrl + userInfo.getCustomerId();
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("file", activity.imageFile);
                    activity.addUploadFileRequest(uploadAvatarUrl, requestParams);
                }
            } else {
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                    activity.loadingDialog = null;
                }
                ToastUtils.showFailToast(activity.context, "上传头像失败.");
            }
        } else {
            ToastUtils.showFailToast(activity.context, "请将图片移到中间矩形区域.");
        }
    }
}
