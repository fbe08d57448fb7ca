/*
 * Carries the outcome of account registration in the same shape as AccountLoginResponse: result
 * code, message, user profile and a nested holder with the account user and login result. Unlike
 * that class, it does not implement AccountLoginResponseBase.
 */
package com.minonix.huiju.http.response;

import com.minonix.huiju.model.AccountUser;
import com.minonix.huiju.model.LoginResult;
import com.minonix.huiju.model.UserInfo;

import java.io.Serializable;

public class AccountRegisterResponse extends BaseResponse implements Serializable {
    /**
     * 验证码错误
     */
    public static final int CODE_ERROR = -30;

    /**
     * 该手机已注册
     */
    public static final int CODE_HAD_REGISTED = -115;

    private UserInfo userInfo;
    private int result;
    private String msg;

    /**
     * Initialized to an empty holder, so getData is non-null by default; setData may replace it
     * with any value, including null.
     */
    private AccountRegisterData data = new AccountRegisterData();

    public AccountRegisterData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setData(AccountRegisterData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Unlike LoginData, it does not declare Serializable, and as a non-static inner class each
     * instance is bound to an enclosing AccountRegisterResponse.
     */
    public class AccountRegisterData {
        private AccountUser user;

        private LoginResult login_result;

        public LoginResult getLogin_result() {
            return login_result;
        }

        public AccountUser getUser() {
            return user;
        }

        public void setLogin_result(LoginResult login_result) {
            this.login_result = login_result;
        }
        public void setUser(AccountUser user) {
            this.user = user;
        }
    }

}
