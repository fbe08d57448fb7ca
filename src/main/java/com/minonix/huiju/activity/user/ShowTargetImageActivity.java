/*
 * Screen where a chosen image is moved and scaled inside a square crop frame before upload.
 * onCreate shows a loading dialog, creates ImageLoadHandler and starts TargetImageThread; the
 * handler dismisses the dialog when its message arrives. The confirm text in the title bar runs
 * AvatarUploadClickListener. captureCroppedBitmap cuts the frame's area out of a window snapshot,
 * and addUploadFileRequest posts params with AvatarUploadCallback handling the reply.
 */
package com.minonix.huiju.activity.user;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.minonix.common.http.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.minonix.common.log.Logger;
import com.minonix.common.view.LoadingDialog;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseActivity;
import com.minonix.huiju.view.HuijuImageView;

import java.io.File;

/**
 * 展示所选图片的Activity
 *
 */
public class ShowTargetImageActivity extends BaseActivity {

	static String tag = ShowTargetImageActivity.class.getSimpleName();
	
	private TextView confirmView;
	
	HuijuImageView imageView;
	
	View cutPhotoView;
	
	public static String resultImagePathKey = "result_final_image_path";
	
	/**
	 * Uses the top of the window's visible display frame as the status bar height.
	 */
	private int getStatusBarHeight() {
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}
	
	/**
	 * Enables the decor view's drawing cache and returns it, a bitmap of the whole decor view as
	 * currently drawn.
	 */
	private Bitmap captureScreen() {
		View decorView = getWindow().getDecorView();
		decorView.setDrawingCacheEnabled(true);
		decorView.buildDrawingCache();
		return decorView.getDrawingCache();
	}
	
	/**
	 * 截取裁剪框内的图片
	 * 
	 * @return 返回截图图片
	 */
	final Bitmap captureCroppedBitmap() {
		Bitmap croppedBitmap = null;
		// If no bitmap has been placed yet there is nothing to crop, and null is returned.
		if (imageView.getBitmapRect() != null) {
			int size = imageView.getCutLength();
			int statusBarHeight = getStatusBarHeight();
			Bitmap capturedBitmap = captureScreen();
			int width = cutPhotoView.getWidth() - 2;
			int height = cutPhotoView.getHeight();
			int startX = 1;
			// The crop square is taken as vertically centered in cutPhotoView, below the status
			// and title bars, with a 1-pixel inset. Example: status 50, title 100, frame height
			// 800, size 600 give startY = 50+100+100+1 = 251 and endY = 849, so squareSize = 598.
			// The width likewise drops 2 pixels, starting at x = 1.
			int startY = statusBarHeight + titleBar.getHeight() + (height - size)/2 + 1;
			int endY = statusBarHeight + titleBar.getHeight() + (height - size)/2 + size - 1;
			int squareSize = endY - startY;
			// Bounds outside the snapshot make createBitmap throw; the stack trace is printed and
			// null is returned.
			try {
				croppedBitmap = Bitmap.createBitmap(capturedBitmap, startX, startY, width, squareSize);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return croppedBitmap;
	}
	
	String imagePath;
	
	LoadingDialog loadingDialog;
	
	Handler handler;
	
	File imageFile;
	
	public void addUploadFileRequest(String uploadFile, RequestParams params) {
		HttpUtils httpUtils = new HttpUtils();
		Logger.info(tag, "--->> addPutUploadFileRequest uploadFile=" + uploadFile);
		httpUtils.send(HttpRequest.HttpMethod.POST, uploadFile, params, new AvatarUploadCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_process_image_layout);
		cutPhotoView = findViewById(R.id.cutphotoview);
		imageView = (HuijuImageView) findViewById(R.id.showimage);
		applyDefaultTheme();
		setTitle("移动和缩放");
		handler = new ImageLoadHandler(this);
		confirmView = new TextView(this);
		confirmView.setText(R.string.ok);
		confirmView.setTextColor(getResources().getColor(R.color.title_bar_color));
		confirmView.setOnClickListener(new AvatarUploadClickListener(this));
		setRightViews(new View[] { confirmView });
		loadingDialog = new LoadingDialog(this, this.getString(R.string.eshop_login_loading_text));
		loadingDialog.show();

		
		new TargetImageThread(this).start();
		
	}
	
}
