/*
 * Carries the fields shared by every request body: client and device details, the user and
 * community, and paging values. Subclasses add their own fields, and toString lists all of them by
 * reflection for logging.
 */
package com.minonix.huiju.http.request;

import java.lang.reflect.Field;

public class BaseRequest {

  /**区分api用的标记*/
  private String appTag;
  private Integer os;
  private String version;
  private String netType;
  private Integer communityId;
  private String resolution;
  private String userId;

  /**
   * Paging values; like every boxed field here, they are null until set.
   */
  private Integer page;
  private Integer rows;

  @Override
  public String toString() {
    // Walks from the runtime class up to, but not including, Object, so subclass fields come
    // first. For example, a PayRequest prints orderId and payMethod, then the PageListRequest
    // fields, then these. Each entry is "name:value " with a trailing space, and null prints as
    // "null". A field that cannot be read is skipped after its stack trace is printed.
    StringBuffer buf = new StringBuffer();
    for(Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
      Field flds[] = c.getDeclaredFields();
      for(Field f : flds) {
        try {
          f.setAccessible(true);
          Object val = f.get(this);
          buf.append(f.getName()+":"+val+" ");
        } catch (IllegalArgumentException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
      }
    }
    return buf.toString();
  }

  public String getAppTag() {
    return appTag;
  }

  public void setAppTag(String appTag) {
    this.appTag = appTag;
  }

  public Integer getOs() {
    return os;
  }

  public void setOs(Integer os) {
    this.os = os;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getNetType() {
    return netType;
  }

  public void setNetType(String netType) {
    this.netType = netType;
  }

  public Integer getCommunityId() {
    return communityId;
  }

  public void setCommunityId(Integer communityId) {
    this.communityId = communityId;
  }

  public String getResolution() {
    return resolution;
  }

  public void setResolution(String resolution) {
    this.resolution = resolution;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public Integer getPage() {
    return page;
  }

  public void setPage(Integer page) {
    this.page = page;
  }

  public Integer getRows() {
    return rows;
  }

  public void setRows(Integer rows) {
    this.rows = rows;
  }

}
