/*
 * Carries a login reply through public fields rather than accessors: the result code, message,
 * SubLoginResponse data and user profile.
 */
package com.minonix.huiju.http.response;

import com.minonix.huiju.model.SubLoginResponse;
import com.minonix.huiju.model.UserInfo;

public class LoginResponse extends BaseResponse {

    public int result;
    public String msg;
    public SubLoginResponse data;
    public UserInfo userInfo;

    /**
     * Lists only its own four fields, not BaseResponse's errorNo and errMsg.
     */
    @Override
    public String toString() {
        return "LoginResponse{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", userInfo=" + userInfo +
                '}';
    }
}
