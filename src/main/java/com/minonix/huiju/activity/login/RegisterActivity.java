/*
 * Registration screen. The code button posts the phone number to the verify-mobile URL and starts
 * a 60-second ValidateCodeCountDownTimer; the reply goes to RegisterValidateCodeCallback, and
 * authcodes holds the AuthcodesData that validateInputs checks against. The register button
 * validates the form, then posts the phone number, the password's MD5, the typed code and os to
 * the register URL with RegisterCallback. onLoginSuccess, reached through onSuccess, saves the
 * user and always returns RESULT_OK, which LoginActivity treats as done. The title-bar back button
 * and the system back button both return RESULT_CANCELED.
 */
package com.minonix.huiju.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.log.Logger;
import com.minonix.common.util.Md5Util;
import com.minonix.common.view.LoadingDialog;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.stat.StatHelper;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.LoginResponse;
import com.minonix.huiju.http.response.ValidateCodeResponse;
import com.minonix.huiju.manager.LoginListener;
import com.minonix.huiju.manager.LoginManager;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.AuthcodesData;
import com.minonix.huiju.notify.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends LoginBaseActivity implements View.OnClickListener, LoginListener
{

    private String TAG = RegisterActivity.class.getSimpleName();

    /**
     * 手机号
     */
    EditText phoneEdit;

    /**
     * 验证码
     */
    private EditText codeEdit;

    /**
     * 密码
     */
    EditText passwordEdit;

    /**
     * 获取验证码按钮
     */
    Button codeButton;

    /**
     * 注册按钮
     */
    private Button registerButton;

    /**
     * 密码是否可见
     */
    private int pwdVisible;

    /**
     * 密码可见控件
     */
    private ImageView pwdVisibleIcon;

    /**
     * validateInputs requires this box to be checked; onCreate starts it checked.
     */
    private CheckBox agreeCheck;

    /**
     * 同意注册协议
     */
    private TextView agreeText;

    /**
     * 获取注册验证码 {@link ResponseHandler}
     */
    private ResponseHandler<ValidateCodeResponse> validateCallback = new RegisterValidateCodeCallback(this, ValidateCodeResponse.class);

    /**
     * 注册 {@link ResponseHandler}
     */
    private ResponseHandler<LoginResponse> registerCallback = new RegisterCallback(this, LoginResponse.class);

    /**
     * 0 means a code may be requested and 1 means a countdown is running. startCountdown sets it
     * to 1, and it is package-visible so other classes in the package can set it back.
     */
    int codeState;

    /**
     * Package-visible; it is cancelled and cleared in startCountdown and in onDestroy.
     */
    CountDownTimer countDownTimer;

    /**
     * 包含验证码校验信息
     * <br>
     * <code>
     * -validtm : 有效时间
     * -newcode : 当前验证码的加密验证码
     * </code>
     */
    AuthcodesData authcodes;

    LoginManager loginPresenter;

    /**
     * 加载框
     */
    LoadingDialog loadingDialog;

    /**
     * Shows the plain lead-in text, then appends the agreement text with a clickable
     * UserAgreementSpan on it. LinkMovementMethod is what lets the span receive taps, and the
     * transparent highlight stops a coloured flash when it is tapped.
     */
    private void initAgreementText()
    {
        String before = getString(R.string.eshop_register_agree_text_before);
        agreeText.setText(before);
        String after = getString(R.string.eshop_register_agree_text_after);
        SpannableString sp = new SpannableString(after);
        // The span covers the whole "after" string, from 0 to its length, and is exclusive at both
        // ends so text added later does not join it.
        sp.setSpan(new UserAgreementSpan(this), 0, after.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeText.setHighlightColor(Color.TRANSPARENT);
        agreeText.append(sp);
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Each check stops at its first failure with one toast, in this order: phone number, password,
     * code, agreement, then the local code hash.
     */
    private boolean validateInputs()
    {
        if (TextUtils.isEmpty(phoneEdit.getText()))
        {
            ToastUtils.showFailToast(this, getString(R.string.eshop_login_no_account));
            return false;
        }
        if (phoneEdit.getText().length() < 11)
        {
            ToastUtils.showFailToast(this, "手机号不足11位.");
            return false;
        }
        if (TextUtils.isEmpty(passwordEdit.getText()))
        {
            ToastUtils.showFailToast(this, getString(R.string.eshop_login_no_pwd));
            return false;
        }
        if (passwordEdit.getText().length() < 6)
        {
            ToastUtils.showFailToast(this, "密码不足6位.");
            return false;
        }
        if (TextUtils.isEmpty(codeEdit.getText()))
        {
            ToastUtils.showFailToast(this, getString(R.string.eshop_register_no_validate_num));
            return false;
        }
        // The agreement is checked only after all fields are filled, so its toast appears last.
        if (!agreeCheck.isChecked())
        {
            ToastUtils.showFailToast(this, "请阅读并同意用户协议.");
            return false;
        }
        // Same local check as on the recovery screen: an MD5 of "huiju", the phone number, the
        // code and validtm must equal newcode. While authcodes is null the check is skipped.
        if (authcodes != null)
        {
            String codeStr = "huiju" + phoneEdit.getText().toString() + codeEdit.getText().toString() + authcodes.getValidtm();
            Md5Util.getInstance();
            String validate = Md5Util.md5(codeStr);
            Logger.error(TAG, String.format("--->> phoneNum=%s, validate=%s, validtm=%s", phoneEdit.getText(), codeEdit.getText(), authcodes.getValidtm()));
            Logger.error(TAG, "--->> validateControl before=" + validate);
            Logger.error(TAG, "--->> validateControl newCode=" + authcodes.getNewcode());
            if (!validate.equals(authcodes.getNewcode()))
            {
                ToastUtils.showFailToast(this, "验证码不正确.");
                return false;
            }
        }

        return true;
    }

    private void startCountdown()
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        codeState = 1;// 不可点击
        codeButton.setTextColor(getResources().getColor(R.color.login_page_input_color));
        codeButton.setBackgroundResource(R.drawable.login_layout_bg_shape);
        // 60 × 1 × 1000 = 60,000 ms, with a tick each second.
        countDownTimer = new ValidateCodeCountDownTimer(this, 60 * 1 * 1000, 1000);
        countDownTimer.start();
    }
    
    /**
     * 点击返回按钮
     */
    @Override
    public void goBack()
    {
        StatHelper.logEvent("90014");
        // Overrides the base goBack, which only finishes, so that RESULT_CANCELED is set and
        // LoginActivity stays open.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * 注册失败
     * 
     * @param response
     */
    @Override
    public void onFailure(BaseResponse response)
    {
        Logger.debug(TAG, String.format("--->> onFailed errorNo=%s, errorMsg=%s", Integer.valueOf(response.getErrorNo()), response.getErrMsg()));
        // A failed registration clears the logged-in flag.
        UserManager.getInstance().setLoggedIn(false);
        ToastUtils.showFailToast(this, response.getErrMsg());
    }

    /**
     * 注册成功
     * 
     * @param response
     */
    public void onLoginSuccess(LoginResponse response)
    {
        // Because finish sits in finally, the screen always closes with RESULT_OK, even when the
        // response has no userInfo or saving throws; LoginActivity then closes as well.
        try
        {
            if (response != null && response.userInfo != null)
            {
                Logger.error(TAG, "-->> login onSuccess userInfo=" + response.userInfo.toString());
                // The stored hash matches the one sent at registration, because both come from
                // md5OfString on the same field.
                String password = Md5Util.md5OfString(passwordEdit.getText().toString());
                response.userInfo.setPassword(password);
                UserManager.getInstance().saveUserInfo(response.userInfo);
                UserManager.getInstance().setLoggedIn(true);
                UserManager.getInstance().setCommunityId(Integer.valueOf(response.userInfo.getCustomerId()));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onSuccess(BaseResponse response)
    {
        // The response must be a LoginResponse; any other subtype would throw ClassCastException
        // here.
        onLoginSuccess((LoginResponse) response);
    }

    @Override
    public void onBackPressed()
    {
        // The system back button gives the same result as the title-bar back button.
        StatHelper.logEvent("90014");
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onClick(View v)
    {
        String phoneNum;// 注册手机号
        String password;// 密码
        int resId = v.getId();

        switch (resId)
        {
        case R.id.textview_get_validate_code_id:// 获取注册验证码
            StatHelper.logEvent("90010");
            if (TextUtils.isEmpty(phoneEdit.getText()))
            {
                ToastUtils.showFailToast(this, getString(R.string.eshop_login_no_account));
                return;
            }
            // Clicks during the countdown only log, so the request is not repeated. Unlike the
            // recovery screen, no allowsType parameter is sent.
            if (codeState == 0)// 验证码按钮状态为可点击，设置为不可点击，倒计时开始
            {
                // The button locks before the request is sent, so it stays locked even if the
                // request fails.
                startCountdown();
                Map<String, String> params = new HashMap<String, String>();
                phoneNum = phoneEdit.getText().toString();
                params.put("mobile", phoneNum);
                ApiClient.getInstance().postPlain(HttpUrl.verifyMobileUrl, params, validateCallback);
            }
            else
            {
                Logger.debug(TAG, "--->> onClick sending validate code!");
            }
            break;
        case R.id.imageview_pwd_visible_id:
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
        case R.id.button_register_id:// 注册
            StatHelper.logEvent("90012");
            if (validateInputs())// 输入校验通过
            {
                loadingDialog = new LoadingDialog(this, getString(R.string.eshop_login_loading_text));
                loadingDialog.show();
                phoneNum = phoneEdit.getText().toString();
                // Only the password's MD5 leaves the device; the code is sent as typed.
                password = Md5Util.md5OfString(passwordEdit.getText().toString());
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile", phoneNum);
                params.put("password", password);
                params.put("authcode", codeEdit.getText().toString());
                params.put("os", "0");
                ApiClient.getInstance().postPlain(HttpUrl.registerUrl, params, registerCallback);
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
        setContentView(R.layout.activity_register_layout);

        StatHelper.logEvent("90008");

        loginPresenter = new LoginManager();
        loginPresenter.setListener(this);

        setTitleText(getString(R.string.eshop_register_title_text));
        // A resolved colour value is passed, as setTitleTextColor expects.
        setTitleTextColor(getResources().getColor(R.color.address_item_color));
        // 手机号
        phoneEdit = (EditText) findViewById(R.id.edittext_phone_num_id);
        // 验证码
        codeEdit = (EditText) findViewById(R.id.edittext_validate_num_id);
        // 登录密码
        passwordEdit = (EditText) findViewById(R.id.edittext_register_password_id);
        // 获取验证码
        codeButton = (Button) findViewById(R.id.textview_get_validate_code_id);
        codeButton.setOnClickListener(this);
        // 注册按钮
        registerButton = (Button) findViewById(R.id.button_register_id);
        registerButton.setOnClickListener(this);
        // 密码可见标志
        pwdVisibleIcon = (ImageView) findViewById(R.id.imageview_pwd_visible_id);
        pwdVisibleIcon.setOnClickListener(this);
        // 是否阅读注册协议
        agreeCheck = (CheckBox) findViewById(R.id.check_agree_protocol_id);
        // The box starts checked, so the agreement check passes unless the user clears it.
        agreeCheck.setChecked(true);// 默认同意，可点击
        agreeText = (TextView) findViewById(R.id.textview_agree_register_id);

        initAgreementText();
       
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling here stops the timer from writing to the views of a destroyed activity.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
