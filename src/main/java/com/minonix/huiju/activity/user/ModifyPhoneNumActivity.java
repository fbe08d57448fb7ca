/*
 * Screen for changing the phone number, with fields for the password, the new number and a
 * verification code. The get-code button uses codeState to switch between idle (0) and counting
 * (1). An idle tap starts a 60-second ResendCodeTimer that ticks each second, a tap while counting
 * only logs, and resetCodeButton puts the button back to idle. The confirm button runs the field
 * checks.
 */
package com.minonix.huiju.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.login.LoginBaseActivity;

public class ModifyPhoneNumActivity extends LoginBaseActivity implements View.OnClickListener{

	private Button confirmButton;
	
	private EditText passwordEdit;
	private EditText mobileEdit;
	private EditText validateCodeEdit;

	
	CountDownTimer countDownTimer;
	Button getCodeButton;
	
	/**
	 * 0 means the code button may start a countdown; 1 means one is running.
	 */
	private int codeState;
	private String tag = ModifyPhoneNumActivity.class.getSimpleName();
	
	private boolean validateInputs(){
		
		// Fields are checked in the order password, phone, code, and only the first empty one is
		// reported.
		if(TextUtils.isEmpty(passwordEdit.getText())){
		
			ToastUtils.showFailToast(this, "请填写密码.");
			return false;
		}else if(TextUtils.isEmpty(mobileEdit.getText())){
			
			ToastUtils.showFailToast(this, "请填写手机号.");
			return false;
		}else if(TextUtils.isEmpty(validateCodeEdit.getText())){
			
			ToastUtils.showFailToast(this, "请填写验证码.");
			return false;
		}
		return true ;
		
	}
	// 重置验证码按钮
	final void resetCodeButton() {
		codeState = 0;
		getCodeButton.setTextColor(getResources().getColor(R.color.red));
		getCodeButton.setBackgroundResource(R.drawable.register_validate_code_shape);
		getCodeButton.setText(getString(R.string.eshop_get_validate_code));
	}

	// 设置验证码按钮在计时状态的样式
	private void setCountingState() {
		codeState = 1;
		getCodeButton.setTextColor(getResources().getColor(R.color.login_page_input_color));
		getCodeButton.setBackgroundResource(R.drawable.login_layout_bg_shape);
	}

	private void startCountdown(){
		//如果原来的计时器不为空 ,销毁原来计时器对象 .
		if(countDownTimer != null){
			countDownTimer.cancel();
			countDownTimer = null;
		}
		//设置计时状态中的样式
		setCountingState();
        //创建新的计时器,开始计时
		countDownTimer = new ResendCodeTimer(this,60 * 1000,1 * 1000).start();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_get_validate_code_id:

			if (codeState == 0) {
				startCountdown();
			} else {
                Log.d(tag, "--->> onClick sending validate code!");
			}
			break;
			
		case R.id.button_confirm_id:
			
			if(!validateInputs()){
				return;
			}

			break;
			
		
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_modify_mobile_layout);
		
		setTitleText("修改手机号");
		
		
		passwordEdit = (EditText)findViewById(R.id.edit_password_id);
		mobileEdit = (EditText)findViewById(R.id.edit_mobile_id);
		validateCodeEdit = (EditText)findViewById(R.id.edittext_validate_num_id);
		
		getCodeButton = (Button)findViewById(R.id.textview_get_validate_code_id);
		getCodeButton.setOnClickListener(this);
		
		confirmButton = (Button)findViewById(R.id.button_confirm_id);
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is cancelled on destroy so it stops calling back into a closed screen.
		if(countDownTimer != null){
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}
	
	}
