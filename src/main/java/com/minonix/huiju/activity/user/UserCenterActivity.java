/*
 * Profile screen that shows the stored user's avatar and nickname, re-read on every onResume. The
 * avatar row opens PhotoPickerDialog, whose AvatarPickerListener starts one of two requests.
 * onActivityResult then sends the image path to ShowTargetImageActivity for cropping and shows the
 * cropped file as the avatar. The nickname, password and phone rows open their edit screens.
 */
package com.minonix.huiju.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.minonix.common.util.DisplayOptions;
import com.minonix.common.util.ImageUtil;
import com.minonix.common.view.CircleImageView;
import com.minonix.huiju.App;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.login.LoginBaseActivity;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.UserInfo;
import com.minonix.huiju.view.PhotoPickerDialog;

public class UserCenterActivity extends LoginBaseActivity implements View.OnClickListener {
	
	String tag = UserCenterActivity.class.getSimpleName();
	
	public static String extraShowImagePath = "extra_show_image_path";
	
	public static String extraNickname = "extra_nickname";
	
	private LinearLayout photoLayout;  //头像
	private LinearLayout nicknameLayout;  //昵称
	private TextView passwordView; //密码
	private LinearLayout telLayout; //手机
	
	private CircleImageView avatarView; //头像
	private TextView nicknameView; // 昵称
	private TextView telView; //手机号
	
	/**
	 * Image path for the showImageRequestCode flow; saved and restored across recreation so it
	 * survives while another activity is in front.
	 */
	String showImagePath;
	
	/**
	 * The three request codes must stay distinct because onActivityResult's switch tells the flows
	 * apart by them.
	 */
	final int showImageRequestCode = 1000;
	
	final int pickImageRequestCode = 1001;
	
	private final int cropRequestCode = 1002;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_layout);
        setTitleText("个人资料");
    	
    	photoLayout = (LinearLayout) findViewById(R.id.layout_user_photo_id);
    	photoLayout.setOnClickListener(this);
    	nicknameLayout = (LinearLayout) findViewById(R.id.layout_user_nickname_id);
    	nicknameLayout.setOnClickListener(this);
    	passwordView = (TextView) findViewById(R.id.textview_user_password_id);
    	passwordView.setOnClickListener(this);
    	telLayout = (LinearLayout) findViewById(R.id.layout_user_tel_id);
    	telLayout.setOnClickListener(this);
    	// With the phone row hidden, its click case below cannot be reached through the UI.
    	telLayout.setVisibility(View.GONE);
    	
    	avatarView = (CircleImageView) findViewById(R.id.imageview_user_photo_id);
    	nicknameView = (TextView) findViewById(R.id.textview_user_nickname_id);
    	telView = (TextView) findViewById(R.id.textview_user_tel_id);
    	// Restores the pending path written in onSaveInstanceState.
    	if (savedInstanceState != null) {
    		showImagePath = savedInstanceState.getString(extraShowImagePath);
    	}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(extraShowImagePath, showImagePath);
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result from any flow is ignored, and the avatar stays unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        
        switch (requestCode) {
            // The image is already at showImagePath, so it goes straight to cropping without
            // reading data.
            case showImageRequestCode: //处理显示图片
            	Intent showIntent = new Intent(this, ShowTargetImageActivity.class);
    			showIntent.putExtra(extraShowImagePath, showImagePath);
    			startActivityForResult(showIntent, cropRequestCode);
            	break;
        	case pickImageRequestCode: //选择头像
                if (data != null) {
                	// Turns the picked item into a file path; an empty path ends the flow without
                	// a message.
                	String imgPath = ImageUtil.getPathFromIntent(this, data);
                	Log.i(tag, "--->> onActivityResult imgPath=" + imgPath);
                    if (!TextUtils.isEmpty(imgPath)) {
                    	Intent intent = new Intent(this, ShowTargetImageActivity.class);
            			intent.putExtra(extraShowImagePath, imgPath);
            			startActivityForResult(intent, cropRequestCode);
                    }
                }
                break;
        	case cropRequestCode: //头像裁剪
        		DisplayImageOptions options = DisplayOptions.createDefaultOptions(R.drawable.avatar_logged);
    			// Expects the cropped file's path under resultImagePathKey; it is wrapped as a
    			// file URI so the image loader can display it.
    			String finalPath = data.getStringExtra(ShowTargetImageActivity.resultImagePathKey);
    			Log.i(tag, "--->> onActivityResult finalPath=" + finalPath);
    			String imageUri = ImageDownloader.Scheme.FILE.wrap(finalPath);
    			App.imageLoader.displayImage(imageUri, avatarView, options);
        		break;
        	default:
        		break;
        }
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.layout_user_photo_id: //头像
			PhotoPickerDialog dialog = new PhotoPickerDialog(this);
			dialog.setListener(new AvatarPickerListener(this, dialog));
			dialog.show();
			break;
		case R.id.layout_user_nickname_id: //昵称
			Intent intent = new Intent(this, ModifyNicknameActivity.class);
			// Passes the current nickname under extraNickname; userInfo comes from the last
			// onResume.
			intent.putExtra(extraNickname, userInfo.getNickName());
			startActivity(intent);
			break;
		case R.id.textview_user_password_id: //密码
			startActivity(new Intent(this, ModifyPwdActivity.class));
			break;
		case R.id.layout_user_tel_id:
			startActivity(new Intent(this, ModifyPhoneNumActivity.class));
			break;
		}
		
	}
	
	//用户信息
	private UserInfo userInfo;
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Re-read on every resume so changes made on the edit screens show on return; with no
		// stored user the views keep what they showed before.
		userInfo = UserManager.getInstance().getUserInfo();
    	if (userInfo != null) {
    		DisplayImageOptions options = DisplayOptions.createDefaultOptions(R.drawable.avatar_logged);
			App.imageLoader.displayImage(userInfo.getAvatar(), avatarView, options);
    		nicknameView.setText(userInfo.getNickName());
    	}
	}
	
}
