/*
 * Screen for changing the user's nickname. It fills the edit box from the intent extra named by
 * UserCenterActivity.extraNickname. On confirm, it posts the new name with the customer id to the
 * change-nickname address, and ModifyNicknameCallback takes the reply.
 */
package com.minonix.huiju.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.minonix.common.http.ResponseHandler;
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

public class ModifyNicknameActivity extends LoginBaseActivity implements View.OnClickListener{

	private Button confirmButton;
	EditText nicknameEdit;
	/**
	 * Created only when a request is actually sent, so it stays null after a rejected or skipped
	 * confirm.
	 */
	LoadingDialog loadingDialog;

	private String tag = ModifyNicknameActivity.class.getSimpleName();
	private ResponseHandler<BaseResponse> responseCallback=new ModifyNicknameCallback(this,BaseResponse.class);
	
	
	private boolean validateInputs(){
		
		// TextUtils.isEmpty only checks length, so a nickname made of spaces passes.
		if(TextUtils.isEmpty(nicknameEdit.getText())){
		
			ToastUtils.showFailToast(this, "请填写昵称.");
			return false;
		}
		return true ;
		
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_confirm_id:
		if(!validateInputs()){
			return;
		}
		UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Without stored user info nothing is sent and no dialog is shown, so the tap has no
        // visible effect.
        if (userInfo != null) {
        	loadingDialog=new LoadingDialog(this, getString(R.string.eshop_login_loading_text));		
        	loadingDialog.show();
        	
			Map<String, String> paramsTable = new HashMap<String, String>();
			paramsTable.put("nickName", nicknameEdit.getText().toString());
			// The customer id is turned into text because the parameter map holds only strings.
			paramsTable.put("customerId", String.valueOf(userInfo.getCustomerId()));

			ApiClient.getInstance().postWithCommonParams(HttpUrl.changeNicknameUrl, paramsTable, responseCallback);
		} 
		
			
			break;
			
			
		}	
		
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_modify_nickname_layout);
		
		setTitleText("修改昵称");
		
		nicknameEdit = (EditText)findViewById(R.id.edittext_modify_nickname_id);
		Intent intent = getIntent();	
		String nickname = intent.getStringExtra(UserCenterActivity.extraNickname);
		// A missing extra gives null, which leaves the box empty.
		nicknameEdit.setText(nickname);
		
		confirmButton = (Button)findViewById(R.id.button_confirm_id);
		confirmButton.setOnClickListener(this);
		
	}	
	}
