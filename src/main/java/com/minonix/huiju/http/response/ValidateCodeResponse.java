/*
 * Exposes an AuthcodesData payload, a message and a result code as public fields.
 */
package com.minonix.huiju.http.response;

import com.minonix.huiju.model.AuthcodesData;

public class ValidateCodeResponse extends BaseResponse {

    public  AuthcodesData data;
    public  String msg;
    public int result;
}
