/*
 * Address record with city, community and receiver details, whose id is inherited from BaseData.
 * The community id, community name and area name have getters only, so code can read them but only
 * Gson fills them, working through the fields.
 */
package com.minonix.huiju.model;

/**
 * 地址信息：城市、社区和收货人，UserManager 以 Gson JSON 保存，也随订单一起传递
 */
public class AddressInfo extends BaseData {
    /**
     * The ids are boxed Integers that stay null when the JSON omits them, so callers must check
     * them before unboxing.
     */
    private Integer communityId;        //社区id
    private Integer cityId;             //城市id
    private String userName;            //收货人
    private String tel;                 //收货人电话
    private String address;             //详细地址
    private String communityName;       //社区名
    private String cityName;            //城市名
    /**
     * cityId, cityName and cityShortName each have their own setter, so changing the city takes
     * three calls to keep them matching.
     */
    private String cityShortName;       //城市简拼
    private String areaName;            //区域名

    public Integer getCommunityId() {
        return communityId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityShortName() {
        return cityShortName;
    }

    public void setCityShortName(String cityShortName) {
        this.cityShortName = cityShortName;
    }

    public String getAreaName() {
        return areaName;
    }
}
