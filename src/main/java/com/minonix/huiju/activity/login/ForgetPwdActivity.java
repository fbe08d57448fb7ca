/*
 * Password-recovery screen that reuses the registration layout, hiding the agreement row and
 * relabelling the submit button and password label. Tapping the code button sends the phone number
 * with allowsType "password" to the verify-mobile URL and starts a 60-second countdown that locks
 * the button; ValidateCodeCallback then stores the returned AuthcodesData in authcodes. On submit,
 * validateInputs checks the fields and, when authcodes is set, compares a local MD5 of the typed
 * code with the server's newcode. Only then is the MD5 of the new password posted to the
 * forget-password URL, answered by ForgetPwdCallback. codeState and countDownTimer are shared with
 * ForgetPwdCountDownTimer, which restores the button when time runs out.
 */
package com.minonix.huiju.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.log.Logger;
import com.minonix.common.util.Md5Util;
import com.minonix.common.view.LoadingDialog;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.ValidateCodeResponse;
import com.minonix.huiju.model.AuthcodesData;
import com.minonix.huiju.notify.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends LoginBaseActivity implements View.OnClickListener
{
    private String TAG = ForgetPwdActivity.class.getSimpleName();

    private LinearLayout layoutProtocol;

    private Button submitButton;

    private EditText phoneEdit;

    private EditText validateEdit;

    private EditText passwordEdit;

    /**
     * 0 means the password is masked and 1 means it is shown; the eye icon flips it.
     */
    private int pwdVisible;

    private ImageView pwdVisibleIcon;

    /**
     * Package-visible so ForgetPwdCountDownTimer can cancel and clear it when it finishes.
     */
    CountDownTimer countDownTimer;

    Button getCodeButton;

    /**
     * 0 means a code may be requested, 1 means a countdown is running; onClick sends a request
     * only in state 0.
     */
    private int codeState;

    private TextView pwdLabel;

    /**
     * 获取验证码 {@link ResponseHandler}
     */
    private ResponseHandler<ValidateCodeResponse> validateCallback = new ValidateCodeCallback(this, ValidateCodeResponse.class);

    /**
     * 忘记密码 {@link ResponseHandler}
     */
    private ResponseHandler<BaseResponse> forgetPwdCallback = new ForgetPwdCallback(this, BaseResponse.class);

    /**
     * Set by ValidateCodeCallback after a code request. While it is null, validateInputs skips the
     * local code check.
     */
    AuthcodesData authcodes;

    /**
     * 加载框
     */
    LoadingDialog loadingDialog;

    private void startCountdown()
    {
        // Any earlier timer is cancelled first so two countdowns never write to the same button.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        disableCodeButton();
        // Runs for 60,000 ms with a tick every 1,000 ms. The timer writes the remaining seconds on
        // the button and calls resetCodeButton when it finishes.
        countDownTimer = new ForgetPwdCountDownTimer(this, 60 * 1000, 1 * 1000);
        countDownTimer.start();
    }

    /**
     * Package-visible so the countdown timer can call it; this puts codeState back to 0 and
     * restores the red label and its shape.
     */
    final void resetCodeButton()
    {
        codeState = 0;
        getCodeButton.setTextColor(getResources().getColor(R.color.red));
        getCodeButton.setBackgroundResource(R.drawable.register_validate_code_shape);
        getCodeButton.setText(getString(R.string.eshop_get_validate_code));
    }

    /**
     * The label text is left alone here because the timer's onTick overwrites it every second.
     */
    private void disableCodeButton()
    {
        codeState = 1;
        getCodeButton.setTextColor(getResources().getColor(R.color.login_page_input_color));
        getCodeButton.setBackgroundResource(R.drawable.login_layout_bg_shape);
    }

    /**
     * 校验手机号、密码、验证码
     * 
     * @return {@code true} 校验成功，
     *         {@code false} 校验失败{@link ToastUtils#showFailToast(android.content.Context, String) 弹出}
     */
    private boolean validateInputs()
    {
        // The checks run in order and stop at the first failure with a single toast; only the
        // final branch can return true.
        String account = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phoneEdit.getText()))
        {
            ToastUtils.showFailToast(this, getString(R.string.eshop_login_no_account));
        }
        else if (TextUtils.isEmpty(passwordEdit.getText()))
        {
            ToastUtils.showFailToast(this, getString(R.string.eshop_login_no_pwd));
        }
        else if (passwordEdit.getText().length() < 6)
        {
            ToastUtils.showFailToast(this, "密码不足6位.");
        }
        else if (TextUtils.isEmpty(validateEdit.getText()))
        {
            ToastUtils.showFailToast(this, getString(R.string.eshop_register_no_validate_num));
        }
        else
        {
            if (authcodes != null)
            {
                // The phone number is part of the hashed string, so changing the number after
                // requesting a code makes the hash differ from newcode and the check fail.
                String codeStr = "huiju" + account + validateEdit.getText().toString() + authcodes.getValidtm();
                Md5Util.getInstance();
                String validate = Md5Util.md5(codeStr);
                Logger.debug(TAG, String.format("--->> phoneNum=%s, validate=%s, validtm=%s", phoneEdit.getText(), validateEdit.getText(),
                        authcodes.getValidtm()));
                Logger.debug(TAG, "--->> validateControl before=" + validate);
                Logger.debug(TAG, "--->> validateControl newCode=" + authcodes.getNewcode());
                if (!validate.equals(authcodes.getNewcode()))
                {

                    ToastUtils.showFailToast(this, "验证码不正确.");
                    return false;
                }

            }
            // When authcodes is null the form passes without the local code check, and the typed
            // code is left for the server to judge.
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v)
    {
        String phoneNum;// 注册手机号
        String password;// 密码
        switch (v.getId())
        {
        case R.id.textview_get_validate_code_id:
            // 获取手机号
            if (TextUtils.isEmpty(phoneEdit.getText()))
            {
                ToastUtils.showFailToast(this, getString(R.string.eshop_login_no_account));
                return;
            }
            // Clicks during the countdown only log, so at most one code request goes out per 60
            // seconds.
            if (codeState == 0)// 验证码按钮状态为可点击，设置为不可点击，倒计时开始
            {
                // The countdown starts before the request is sent, so the button locks even if the
                // request later fails.
                startCountdown();
                Map<String, String> params = new HashMap<String, String>();
                phoneNum = phoneEdit.getText().toString();
                params.put("mobile", phoneNum);
                params.put("allowsType", "password");
                ApiClient.getInstance().postPlain(HttpUrl.verifyMobileUrl, params, validateCallback);
            }
            else
            {
                Logger.debug(TAG, "--->> onClick sending validate code!");
            }
            break;
        case R.id.imageview_pwd_visible_id:
            // Flips between 0 and 1; changing the input type switches the field between masked and
            // plain text.
            pwdVisible = pwdVisible == 0 ? 1 : 0;
            if (pwdVisible == 0)
            {
                pwdVisibleIcon.setImageResource(R.drawable.icon_password_visual_off);
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            else
            {
                pwdVisibleIcon.setImageResource(R.drawable.icon_password_visual_on);
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            break;
        case R.id.button_register_id:
            if (validateInputs())// 输入校验通过
            {
                loadingDialog = new LoadingDialog(this, getString(R.string.eshop_login_loading_text));
                loadingDialog.show();
                phoneNum = phoneEdit.getText().toString();
                // The typed code is sent as authcode alongside the new password's MD5, so the
                // server sees the same code that passed the local check.
                password = Md5Util.md5OfString(passwordEdit.getText().toString());
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile", phoneNum);
                params.put("newpassword", password);
                params.put("authcode", validateEdit.getText().toString());
                ApiClient.getInstance().postPlain(HttpUrl.forgetPasswordUrl, params, forgetPwdCallback);
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The registration layout is reused, so its ids apply here: button_register_id is this
        // screen's submit button.
        setContentView(R.layout.activity_register_layout);
        setTitleText("找回密码");
        // 用户协议
        layoutProtocol = (LinearLayout) findViewById(R.id.layout_protocol_id);
        // The agreement row is hidden, and validateInputs here never looks at an agreement check
        // box.
        layoutProtocol.setVisibility(View.GONE);
        // 手机号
        phoneEdit = (EditText) findViewById(R.id.edittext_phone_num_id);
        // 验证码
        validateEdit = (EditText) findViewById(R.id.edittext_validate_num_id);
        // 登录密码
        passwordEdit = (EditText) findViewById(R.id.edittext_register_password_id);
        // 获取验证码
        getCodeButton = (Button) findViewById(R.id.textview_get_validate_code_id);
        getCodeButton.setOnClickListener(this);
        // 完成
        submitButton = (Button) findViewById(R.id.button_register_id);
        submitButton.setText("完成");
        submitButton.setOnClickListener(this);
        // 可见
        pwdVisibleIcon = (ImageView) findViewById(R.id.imageview_pwd_visible_id);
        pwdVisibleIcon.setOnClickListener(this);
        pwdLabel = (TextView) findViewById(R.id.textview_pwd_id);
        pwdLabel.setText("新密码");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling here stops onTick from writing to the button of a destroyed activity.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
