/*
 * Adds nothing to BaseResponse, so the reply is read from its error fields alone.
 */
package com.minonix.huiju.http.response;

import java.io.Serializable;

public class EmployeeUpdateInfoRespose extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
