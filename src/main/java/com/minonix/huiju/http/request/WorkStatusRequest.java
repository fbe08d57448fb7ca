/*
 * Request body with one Boolean work status, which may be true, false or unset.
 */
package com.minonix.huiju.http.request;

public class WorkStatusRequest extends BaseRequest {

  private Boolean workStatus;

  public Boolean getWorkStatus() {
    return workStatus;
  }

  public void setWorkStatus(Boolean workStatus) {
    this.workStatus = workStatus;
  }
}
