/*
 * Request body rating one item of an order, identified by order and spec, with a score and text.
 * isNullValue tells whether any of these is missing.
 */
package com.minonix.huiju.http.request;

public class CreateOrderItemEvaluateRequest extends BaseRequest {
  private Integer orderId;
  private Integer specId;
  private Integer score;
  private String content;

  public String getContent() {
    return content;
  }

  public Integer getOrderId() {
    return orderId;
  }

  public Integer getScore() {
    return score;
  }

  public Integer getSpecId() {
    return specId;
  }

  public boolean isNullValue() {
    // Each null check comes before its zero check, so unboxing never sees null. For example, a
    // score of 0 or content of only spaces makes this true.
    return orderId == null
        || orderId == 0
        || specId == null
        || specId == 0
        || score == null
        || score == 0
        || content == null
        || content.trim().length() == 0;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setOrderId(Integer orderId) {
    this.orderId = orderId;
  }

  public void setScore(Integer score) {
    this.score = score;
  }

  public void setSpecId(Integer specId) {
    this.specId = specId;
  }
}
