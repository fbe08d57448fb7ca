/*
 * Acts on the choice made in the photo picker dialog for UserCenterActivity. It dismisses the
 * dialog and starts either a gallery pick or a camera capture for a result. For the camera, the
 * output path is stored in showImagePath before the capture starts. The activity can then find the
 * photo when the result for showImageRequestCode arrives.
 */
package com.minonix.huiju.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.minonix.common.cache.CacheUtil;
import com.minonix.huiju.view.PhotoPickerDialog;
import com.minonix.huiju.view.PhotoSourceListener;

import java.io.File;

/**
 * 从相册中选择图片或者照相.
 */
class AvatarPickerListener implements PhotoSourceListener {

    final UserCenterActivity activity;
    final PhotoPickerDialog dialog;

    AvatarPickerListener(UserCenterActivity activity, PhotoPickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSourceSelected(int sourceType) {
        // Type 0 opens the gallery, and any other value opens the camera. The two request codes
        // tell these results apart on return.
        if (sourceType == 0) {
            dialog.dismiss();
            Intent intent = new Intent();
            // Below API 19 a generic image content request is used; from 19 on, ACTION_PICK is
            // pointed at the external images collection.
            if (Build.VERSION.SDK_INT < 19) {
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
            } else {
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setAction(Intent.ACTION_PICK);
            }
            activity.startActivityForResult(intent, activity.pickImageRequestCode);
        } else {
            dialog.dismiss();
            // 打开摄像头
            File cacheDir = CacheUtil.getCacheDir(activity);
            // The cache directory is created when missing so the camera has a folder to write
            // into.
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }
            // The file name is fixed, so each capture overwrites the previous photo.
            File imageFile = new File(cacheDir, "userHeaderPhoto.png");
            activity.showImagePath = imageFile.getAbsolutePath();
            Log.e(activity.tag, "--->> take photo imagePath=" + activity.showImagePath);
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the full image to this file instead of returning
            // only a small thumbnail in the result.
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            activity.startActivityForResult(captureIntent, activity.showImageRequestCode);
        }
    }
}
