/*
 * Request body for creating an order, carrying the chosen pay method as a number and the delivery
 * address along with the shared request fields.
 */
package com.minonix.huiju.http.request;

import com.minonix.huiju.model.AddressInfo;

public class CreateOrderRequest extends BaseRequest {

  private Integer payMethod;

  private AddressInfo addressInfo;

  public AddressInfo getAddressInfo() {
    return addressInfo;
  }

  public void setAddressInfo(AddressInfo addressInfo) {
    this.addressInfo = addressInfo;
  }

  public Integer getPayMethod() {
    return payMethod;
  }

  public void setPayMethod(Integer payMethod) {
    this.payMethod = payMethod;
  }
}
