/*
 * Request body carrying category ids and spec ids as lists. The setters store the caller's lists
 * as they are, so later changes to those lists show here.
 */
package com.minonix.huiju.http.request;

import java.util.List;

public class ShoppingRecommendGoodsRequest extends BaseRequest {

  private List<Integer> categoryIds;

  private List<Integer> specIds;

  public List<Integer> getCategoryIds() {
    return categoryIds;
  }

  public void setCategoryIds(List<Integer> categoryIds) {
    this.categoryIds = categoryIds;
  }

  public List<Integer> getSpecIds() {
    return specIds;
  }

  public void setSpecIds(List<Integer> specIds) {
    this.specIds = specIds;
  }

}
