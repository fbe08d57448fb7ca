/*
 * Login screen for an account and password. onClick validates the input, shows a loading dialog
 * and hands the account and the password's MD5 to LoginManager, which answers through the
 * LoginListener methods onSuccess and onFailure. On success the user info is saved with the hashed
 * password, the user is marked logged in and the community id is set from the customer id. The
 * cart is then synced through CartSyncCallback when a user id exists; otherwise the screen
 * finishes. The title bar's right button opens RegisterActivity for a result, and a RESULT_OK
 * registration closes this screen too.
 */
package com.minonix.huiju.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.minonix.common.log.Logger;
import com.minonix.common.util.Md5Util;
import com.minonix.common.view.LoadingDialog;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.stat.StatHelper;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.LoginResponse;
import com.minonix.huiju.http.response.ShoppingCartResponse;
import com.minonix.huiju.manager.LoginListener;
import com.minonix.huiju.manager.LoginManager;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.manager.UserManager;

public class LoginActivity extends LoginBaseActivity implements View.OnClickListener, LoginListener
{

    private String TAG = LoginActivity.class.getSimpleName();

    /**
     * 登陆按钮
     */
    private Button loginButton;

    /**
     * The request code that onActivityResult matches to recognise the registration screen's
     * result.
     */
    private final int REQUEST_REGISTER = 1000;

    /**
     * 密码输入框
     */
    private EditText passwordEdit;

    /**
     * 账号输入框
     */
    private EditText accountEdit;

    /**
     * 登陆业务接口
     */
    private LoginManager loginPresenter;

    /**
     * 加载框
     */
    private LoadingDialog loadingDialog;

    /**
     * 校验账号和密码
     */
    private boolean validateInputs()
    {
        // The checks run in order and each returns at its first failure with one toast.
        if (TextUtils.isEmpty(accountEdit.getText()))
        {
            ToastUtils.showFailToast(this, getString(R.string.eshop_login_no_account));
            return false;
        }
        // Only a minimum of 11 characters is required; the account's content and any maximum
        // length are not checked.
        if (accountEdit.getText().length() < 11)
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
        return true;
    }

    @Override
    public void goBack()
    {
        // Logs a stat event, then leaves through the base class's goBack.
        StatHelper.logEvent("90004");
        super.goBack();
    }

    /**
     * 登陆失败
     */
    @Override
    public void onFailure(BaseResponse response)
    {
        // The dialog is dismissed and the field cleared, so a later callback finds null and does
        // not dismiss it again.
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        Logger.debug(TAG, String.format("--->> onFailed errorNo=%s, errorMsg=%s", Integer.valueOf(response.getErrorNo()), response.getErrMsg()));
        ToastUtils.showFailToast(this, response.getErrMsg());
    }

    public void onLoginSuccess(LoginResponse response)
    {
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        Logger.debug(TAG, "--->> onSuccess.");
        // A response without userInfo is treated as a failure. The toast shows errMsg, or msg when
        // errMsg is empty.
        if (response != null && response.userInfo != null)
        {
            // Stores the same MD5 form of the password that was sent to login, read again from the
            // field.
            String password = Md5Util.md5OfString(passwordEdit.getText().toString());
            response.userInfo.setPassword(password);
            UserManager.getInstance().saveUserInfo(response.userInfo);
            UserManager.getInstance().setLoggedIn(true);
            UserManager.getInstance().setCommunityId(Integer.valueOf(response.userInfo.getCustomerId()));
            // The cart is keyed by the user id just saved. When that id is empty there is nothing
            // to sync and the screen closes at once; otherwise it stays open while
            // CartSyncCallback runs.
            String cartId = UserManager.getInstance().getUserId();
            if (!TextUtils.isEmpty(cartId))
            {
                ShoppingCartManager.getInstance().syncCart(cartId, new CartSyncCallback(this, ShoppingCartResponse.class));
            }
            else
            {
                finish();
            }
        }
        else
        {
            String msg = !TextUtils.isEmpty(response.getErrMsg()) ? response.getErrMsg() : response.msg;
            ToastUtils.showFailToast(this, msg);
        }
    }

    @Override
    public void onRightClick()
    {
        StatHelper.logEvent("90006");
        Intent registerIntent = new Intent(this, RegisterActivity.class);
        startActivityForResult(registerIntent, REQUEST_REGISTER);
    }

    @Override
    public void onSuccess(BaseResponse response)
    {
        // LoginManager must deliver a LoginResponse here; any other BaseResponse subtype would
        // throw ClassCastException on the cast.
        onLoginSuccess((LoginResponse) response);
    }

    /**
     * register succeed
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from registration closes login; both back paths in RegisterActivity
        // return RESULT_CANCELED, which leaves this screen open.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK)
        {
            finish();
        }
    }

    @Override
    public void onClick(View v)
    {
        int resId = v.getId();

        // One listener serves both the login button and the forget-password link, so the view id
        // picks the branch.
        if (resId == R.id.button_login_id)
        {
            StatHelper.logEvent("90002");
            if (validateInputs())
            {
                loadingDialog = new LoadingDialog(this, getString(R.string.eshop_login_loading_text));
                loadingDialog.show();
                // The password is hashed before it leaves this screen, while the account is sent
                // exactly as typed.
                loginPresenter.login(accountEdit.getText().toString(), Md5Util.md5OfString(passwordEdit.getText().toString()));
            }
        }
        else if (resId == R.id.textview_forget_password_id)
        {
            // 跳转到找回密码界面
            startActivity(new Intent(this, ForgetPwdActivity.class));
        }
    }


	/**
     * 忘记密码
     */
    private TextView forgetPwdLink;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        StatHelper.logEvent("90000");
        setTitleText(getString(R.string.eshop_login_title_text));
        setRightText(getString(R.string.eshop_register_text));
        loginButton = (Button) findViewById(R.id.button_login_id);
        loginButton.setOnClickListener(this);
        accountEdit = (EditText) findViewById(R.id.edittext_login_account);
        passwordEdit = (EditText) findViewById(R.id.edittext_login_password);
        // The listener is set in onCreate, before any click can reach login.
        loginPresenter = new LoginManager();
        loginPresenter.setListener(this);
        forgetPwdLink = (TextView) findViewById(R.id.textview_forget_password_id);
        forgetPwdLink.setOnClickListener(this);

    }


}
