/*
 * Request body for ordering a service: which service, a time value and the address, plus the
 * shared request fields.
 */
package com.minonix.huiju.http.request;

import com.minonix.huiju.model.AddressInfo;

public class CreateServiceOrderRequest extends BaseRequest {

  private Integer serviceId;

  /**
   * Boxed, so it stays null until set.
   */
  private Long time;

  private AddressInfo addressInfo;

  public AddressInfo getAddressInfo() {
    return addressInfo;
  }

  public void setAddressInfo(AddressInfo addressInfo) {
    this.addressInfo = addressInfo;
  }

  public Long getTime() {
    return time;
  }

  public void setTime(Long time) {
    this.time = time;
  }

  public Integer getServiceId() {
    return serviceId;
  }

  public void setServiceId(Integer serviceId) {
    this.serviceId = serviceId;
  }

}
