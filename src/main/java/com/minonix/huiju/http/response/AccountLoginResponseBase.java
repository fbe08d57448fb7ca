/*
 * Lets callers read and write a login response's integer result code.
 */
package com.minonix.huiju.http.response;

public interface AccountLoginResponseBase {
    int  getResult();
    void setResult(int result);
}
