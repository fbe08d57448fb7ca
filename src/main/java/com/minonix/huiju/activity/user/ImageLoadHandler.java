/*
 * Main-thread handler for ShowTargetImageActivity's image load. It always dismisses the loading
 * dialog. For code 1 it shows the bitmap and passes it to showMiddle with the crop frame, title
 * bar and display; any other code toasts a failure and closes the screen.
 */
package com.minonix.huiju.activity.user;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.minonix.common.view.ToastUtils;

class ImageLoadHandler extends Handler {
	
	final ShowTargetImageActivity activity;
	
	ImageLoadHandler(ShowTargetImageActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		if (msg.what == 1) {
			// A code-1 message without a bitmap leaves the image empty and the screen open.
			if (msg.obj != null) {
				Bitmap bitmap = (Bitmap) msg.obj;
				activity.imageView.setImageBitmap(bitmap);
				activity.imageView.showMiddle(activity.cutPhotoView, activity.titleBar, bitmap, activity.getWindowManager().getDefaultDisplay());
			}
		} else {
			ToastUtils.showFailToast(activity, "加载图片失败，请重新加载.");
			activity.finish();
		}
	}
	
}
