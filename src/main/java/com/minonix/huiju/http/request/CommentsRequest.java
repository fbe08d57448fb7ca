/*
 * Request body for a comment: a star rating, text, the order and goods it belongs to, and whether
 * it is anonymous, plus the shared fields from BaseRequest.
 */
package com.minonix.huiju.http.request;

public class CommentsRequest extends BaseRequest {
  private Integer star;
  private String content;
  /**
   * These primitive ids read 0 when never set, unlike the nullable star.
   */
  private int orderId;
  private int goodsId;
  private boolean anonymous = false;

  public Integer getStar() {
    return star;
  }

  public void setStar(Integer star) {
    this.star = star;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public boolean isAnonymous() {
    return anonymous;
  }

  public void setAnonymous(boolean anonymous) {
    this.anonymous = anonymous;
  }

  public int getOrderId() {
    return orderId;
  }

  public void setOrderId(int orderId) {
    this.orderId = orderId;
  }

  public int getGoodsId() {
    return goodsId;
  }

  public void setGoodsId(int goodsId) {
    this.goodsId = goodsId;
  }
}
