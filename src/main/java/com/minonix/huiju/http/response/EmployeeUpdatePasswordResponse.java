/*
 * Adds nothing to BaseResponse, so the reply is read from its error fields alone.
 */
package com.minonix.huiju.http.response;

import java.io.Serializable;

public class EmployeeUpdatePasswordResponse extends BaseResponse implements Serializable {
}
