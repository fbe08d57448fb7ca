/*
 * Request body combining an optional status filter and an order id with the paging, sorting and
 * keyword fields it inherits.
 */
package com.minonix.huiju.http.request;

public class StatusRequest extends PageListRequest {
  private Integer status;

  private int orderId;

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public int getOrderId() {
    return orderId;
  }

  public void setOrderId(int orderId) {
    this.orderId = orderId;
  }
}
