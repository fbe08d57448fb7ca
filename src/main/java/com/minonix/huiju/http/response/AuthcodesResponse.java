/*
 * Carries the reply to an Authcodes request: an integer result compared against the negative codes
 * below, a message and an AuthcodesData payload, kept apart from BaseResponse's errorNo and
 * errMsg.
 */
package com.minonix.huiju.http.response;

import com.minonix.huiju.model.AuthcodesData;

import java.io.Serializable;

public class AuthcodesResponse extends BaseResponse implements Serializable {

    /**
     * 请求太过频繁
     */
    public static final int TOO_OFTEN = -31;

    /**
     * 手机号错误
     */
    public static final int MOBILE_ERROR = -12;

    /**
     * 临时Token失效
     */
    public static final int TOKEN_INVALID = -104;

    private int result;
    private String msg;
    /**
     * Unlike the login responses, this starts as null until setData is called.
     */
    private AuthcodesData data;
    public AuthcodesData getData() {
        return data;
    }
    public String getMsg() {
        return msg;
    }
    public int getResult() {
        return result;
    }
    public void setData(AuthcodesData data) {
        this.data = data;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public void setResult(int result) {
        this.result = result;
    }
}
