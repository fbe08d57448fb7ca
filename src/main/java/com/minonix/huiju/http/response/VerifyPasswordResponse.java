/*
 * Reuses ForgetPasswordResponse unchanged, adding no fields of its own.
 */
package com.minonix.huiju.http.response;

public class VerifyPasswordResponse extends ForgetPasswordResponse {
}
