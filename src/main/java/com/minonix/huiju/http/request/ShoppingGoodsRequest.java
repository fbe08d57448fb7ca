/*
 * Request body carrying two id arrays, gids and sids. The setters keep the caller's arrays without
 * copying them.
 */
package com.minonix.huiju.http.request;

public class ShoppingGoodsRequest extends BaseRequest {

  private int[] gids;

  private int[] sids;

  public int[] getGids() {
    return gids;
  }

  public void setGids(int[] gids) {
    this.gids = gids;
  }

  public int[] getSids() {
    return sids;
  }

  public void setSids(int[] sids) {
    this.sids = sids;
  }

}
