/*
 * Shrinks, off the main thread, the image whose path ShowTargetImageActivity received in its
 * intent, and decodes the result. It sends message 1 with the bitmap to the activity's handler on
 * success. It sends message 2 when compression or decoding fails. The bitmap therefore reaches the
 * UI only through the handler.
 */
package com.minonix.huiju.activity.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.minonix.common.cache.CacheUtil;
import com.minonix.common.log.Logger;
import com.minonix.common.util.ImageUtil;

import java.io.File;

/**
 * 生成小图线程.
 */
class TargetImageThread extends Thread {

    final ShowTargetImageActivity activity;

    TargetImageThread(ShowTargetImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The intent must carry the path; a null path throws at startsWith.
        activity.imagePath = activity.getIntent().getStringExtra(UserCenterActivity.extraShowImagePath);
        File sourceFile = new File(activity.imagePath);
        File targetFile;
        // Paths under this storage prefix get a target_ file beside the source, e.g.
        // /storage/emulated/0/a.png gives target_a.png in the same folder. Other paths use a fixed
        // file in the cache directory.
        if (activity.imagePath.startsWith("/storage/emulated/0")) {
            targetFile = new File(sourceFile.getParentFile(), "target_" + sourceFile.getName());
        } else {
            File cacheDir = CacheUtil.getCacheDir(activity);
            targetFile = new File(cacheDir, "middleHeader.png");
        }
        Logger.info(ShowTargetImageActivity.tag, "--->> thread targetFile=" + targetFile.getAbsolutePath());
        //裁剪原图
        boolean compressResult = ImageUtil.compressImage(sourceFile, targetFile, false);
        if (compressResult) {
            // obtainMessage takes a pooled message bound to the handler, which delivers it on the
            // handler's own thread.
            Message message = activity.handler.obtainMessage();
            Bitmap bitmap = BitmapFactory.decodeFile(targetFile.getAbsolutePath());
            if (bitmap != null) {
                message.what = 1;
                message.obj = bitmap;
                activity.handler.sendMessage(message);
            } else {
                message.what = 2;
                activity.handler.sendMessage(message);
            }
        } else {
            Message message = activity.handler.obtainMessage();
            message.what = 2;
            activity.handler.sendMessage(message);
        }
    }
}
