/*
 * Holds the result code and message of a login reply. Both stay at 0 and null until a setter or
 * the reply parser fills them.
 */
package com.minonix.huiju.http.response;

import java.io.Serializable;

/**
 * Reduced login reply with only result and msg. It shares AccountLoginResponseBase, so callers can
 * read result from either type.
 */
public class AccountLoginResultResponse extends BaseResponse implements AccountLoginResponseBase, Serializable {


    /**
     * 所有参数错误
     */
    public static final int ALLERROR = -111;


    /**
     * Holds the result code, which is 0 until set. ALLERROR is one value it can take.
     */
    private int result;

    private String msg;

    public String getMsg() {
        return msg;
    }

    @Override
    public int getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    @Override
    public void setResult(int result) {
        this.result = result;
    }
}
