/*
 * Request body for paying an order, naming it by id and giving the pay method as a string. It also
 * inherits the paging fields.
 */
package com.minonix.huiju.http.request;

public class PayRequest extends PageListRequest {

  private int orderId;

  private String payMethod;

  public int getOrderId() {
    return orderId;
  }

  public void setOrderId(int orderId) {
    this.orderId = orderId;
  }

  public String getPayMethod() {
    return payMethod;
  }

  public void setPayMethod(String payMethod) {
    this.payMethod = payMethod;
  }
}
