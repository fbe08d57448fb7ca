/*
 * Adds an order key, an order rule and a search keyword to the page and rows inherited from
 * BaseRequest. PayRequest and StatusRequest build on it.
 */
package com.minonix.huiju.http.request;

public class PageListRequest extends BaseRequest {

  private Integer orderKey;
  private Integer orderRule;
  /**
   * 搜索关键字
   */
  private String keyword;

  public Integer getOrderKey() {
    return orderKey;
  }

  public void setOrderKey(Integer orderKey) {
    this.orderKey = orderKey;
  }

  public Integer getOrderRule() {
    return orderRule;
  }

  public void setOrderRule(Integer orderRule) {
    this.orderRule = orderRule;
  }

  public String getKeyword() {
    return keyword;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }
}
