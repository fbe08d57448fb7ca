/*
 * Common parent of these response types, holding a numeric errorNo and an errMsg text; subclasses
 * add their own payload fields.
 */
package com.minonix.huiju.http.response;

public class BaseResponse {

    private String errMsg;
    /**
     * Defaults to 0 with the no-argument constructor, the same value as ERROR_CODE_SUCCESS in
     * ErrorCode.
     */
    private int errorNo;

    public BaseResponse() {

    }

    public BaseResponse(int errorNo, String errMsg) {
        super();
        this.errorNo = errorNo;
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getErrorNo() {
        return errorNo;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
    public void setErrorNo(int errorNo) {
        this.errorNo = errorNo;
    }

    @Override
    public String toString() {
        // Prints only errorNo and errMsg, so subclass fields are left out unless a subclass
        // overrides this.
        return "BaseResponse{" +
                "errorNo=" + errorNo +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
