/*
 * Password-change screen that validates the old and new password fields. It then posts both as MD5
 * digests, with the stored user's openId, to the change-password URL. A loading dialog stays up
 * until ModifyPwdListener dismisses it. The listener reads newPasswordEdit and loadingDialog
 * directly, so those two fields are package-private.
 */
package com.minonix.huiju.activity.user;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.util.Md5Util;
import com.minonix.common.view.LoadingDialog;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.login.LoginBaseActivity;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.UserInfo;
import com.minonix.huiju.notify.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdActivity extends LoginBaseActivity implements View.OnClickListener{
	
	private EditText oldPasswordEdit;
	EditText newPasswordEdit;
	private Button confirmButton;
	private ImageView pwdVisibleImage;
	/**
	 * 0 means the new password is masked, 1 means it is shown; as an int field it starts at 0.
	 */
	private int pwdVisibleState;
	
	LoadingDialog loadingDialog;
	
	private String tag = ModifyPwdActivity.class.getSimpleName();
	
	/**
	 * Created once per activity and reused for every submit; it keeps this activity to reach its
	 * fields.
	 */
	private ResponseHandler<BaseResponse> requestListener = new ModifyPwdListener(this, BaseResponse.class);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password_layout);
        setTitleText("修改密码");
    	
        oldPasswordEdit = (EditText) findViewById(R.id.edit_old_password_id);
        newPasswordEdit = (EditText) findViewById(R.id.edittext_new_password_id);
		confirmButton = (Button) findViewById(R.id.button_confirm_id);
		confirmButton.setOnClickListener(this);
		pwdVisibleImage = (ImageView) findViewById(R.id.imageview_pwd_visible_id);
		pwdVisibleImage.setOnClickListener(this);
    }
	
	/**
	 * Checks run in order and stop at the first failure, which is toasted: old empty, old under 6
	 * characters, new empty, new under 6 characters. For example, an old password of "12345" fails
	 * the second check whatever the new field holds. There is no upper length limit.
	 */
	private boolean checkInput() {
		boolean isOk = false;
		if (TextUtils.isEmpty(oldPasswordEdit.getText())) {
			ToastUtils.showFailToast(this, "请填写原密码.");
			return isOk;
		} else if (oldPasswordEdit.getText().length() < 6) {
			ToastUtils.showFailToast(this, "原密码不足6位.");
			return isOk;
		} else if (TextUtils.isEmpty(newPasswordEdit.getText())) {
			ToastUtils.showFailToast(this, "请填写新密码.");
			return isOk;
		} else if(newPasswordEdit.getText().length() < 6) {
			ToastUtils.showFailToast(this, "新密码不足6位.");
			return isOk;
		} else {
			isOk = true;
			return isOk;
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_confirm_id:
			if (checkInput()) {
				UserInfo mUserInfo = UserManager.getInstance().getUserInfo();
				// Without a stored user there is no openId to send, so the click does nothing and
				// no dialog appears.
				if (mUserInfo != null) {
					loadingDialog = new LoadingDialog(this, this.getString(R.string.eshop_login_loading_text));
					loadingDialog.show();
					Map<String, String> params = new HashMap<String, String>();
					// Both passwords travel as MD5 digests of the typed text; on success the
					// listener stores the same digest of the new password.
					params.put("oldPassword", Md5Util.md5OfString(oldPasswordEdit.getText().toString()));
					params.put("newPassword", Md5Util.md5OfString(newPasswordEdit.getText().toString()));
					params.put("openId", mUserInfo.getOpenId());
					ApiClient.getInstance().postWithCommonParams(HttpUrl.changePasswordUrl, params, requestListener);
				}
			}
			break;
		case R.id.imageview_pwd_visible_id:
			// Flips between 0 and 1; the first tap gives 1 and reveals the password.
			pwdVisibleState = (pwdVisibleState == 0) ? 1 : 0;
			if (pwdVisibleState == 0) {
				pwdVisibleImage.setImageResource(R.drawable.icon_password_visual_off);
				newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			} else {
				pwdVisibleImage.setImageResource(R.drawable.icon_password_visual_on);
				newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}
			break;
		default:
			break;
		}
		
	}


}
