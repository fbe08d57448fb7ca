/*
 * Reply to a forgotten-password request that adds nothing beyond BaseResponse.
 */
package com.minonix.huiju.http.response;

public class ForgetPasswordResponse extends BaseResponse {
}
