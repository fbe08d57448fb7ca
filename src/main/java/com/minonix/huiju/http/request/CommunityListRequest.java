/*
 * Request body for the community list, filtered by city, by a position given as longitude and
 * latitude, and by a search keyword.
 */
package com.minonix.huiju.http.request;

public class CommunityListRequest extends BaseRequest {

  private Integer cityId;

  /**
   * These primitive floats read 0 when unset, while cityId and keyword stay null.
   */
  private float longitude;
  private float latitude;

  /**
   * 搜索关键字（小区）
   */
  private String keyword;

  public float getLongitude() {
    return longitude;
  }

  public void setLongitude(float longitude) {
    this.longitude = longitude;
  }

  public float getLatitude() {
    return latitude;
  }

  public void setLatitude(float latitude) {
    this.latitude = latitude;
  }

  public Integer getCityId() {
    return cityId;
  }

  public void setCityId(Integer cityId) {
    this.cityId = cityId;
  }

  public String getKeyword() {
    return keyword;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }
}
