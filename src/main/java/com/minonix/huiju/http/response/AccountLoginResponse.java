/*
 * Carries the outcome of an account login: an integer result compared against the negative codes
 * below, a message, the user's profile and a nested LoginData holding the account user and its
 * login result. It implements AccountLoginResponseBase, so callers can read and set the result
 * through that interface. These fields are kept apart from the errorNo and errMsg it inherits from
 * BaseResponse.
 */
package com.minonix.huiju.http.response;

import com.minonix.huiju.model.AccountUser;
import com.minonix.huiju.model.LoginResult;
import com.minonix.huiju.model.UserInfo;

import java.io.Serializable;

public class AccountLoginResponse extends BaseResponse implements AccountLoginResponseBase, Serializable  {

    /**
     * 所有参数错误
     */
    public static final int ALLERROR = -111;
    /**
     * 参数为空
     */
    public static final int ALLNULL = -11;

    public static final int MOBILEERROR = -12;

    /**
     * 密码错误或账号不存在
     */
    public static final int NOUSER = -110;

    private int result;
    private UserInfo userInfo;
    private String msg;
    /**
     * Starts as an empty LoginData rather than null, so getData is non-null until setData replaces
     * it; passing null makes it null.
     */
    private LoginData data = new LoginData();
    public LoginData getData() {
        return data;
    }
    public String getMsg() {
        return msg;
    }

    @Override
    public int getResult() {
        return result;
    }
    public UserInfo getUserInfo() {
        return userInfo;
    }
    public void setData(LoginData data) {
        this.data = data;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    @Override
    public void setResult(int result) {
        this.result = result;
    }
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * As a non-static inner class, each LoginData is bound to an enclosing AccountLoginResponse
     * instance.
     */
    public class LoginData implements Serializable {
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
