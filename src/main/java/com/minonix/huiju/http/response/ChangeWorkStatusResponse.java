/*
 * Carries the reply to a work-status change as a Boolean, which stays null until set, on top of
 * BaseResponse's error fields.
 */
package com.minonix.huiju.http.response;

import java.io.Serializable;

public class ChangeWorkStatusResponse extends BaseResponse implements Serializable {

    private Boolean workStatus;

    public Boolean getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(Boolean workStatus) {
        this.workStatus = workStatus;
    }
}
