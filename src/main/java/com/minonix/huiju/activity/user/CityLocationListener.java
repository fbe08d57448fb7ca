/*
 * Receives the location result for AddressEditActivity. On success it stores the coordinates and
 * city name in the activity, shows the city and loads communities. On failure, unless the page is
 * in add mode, it requests the address list with CommunityLoadCallback and also loads communities.
 */
package com.minonix.huiju.activity.user;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.minonix.common.location.LocationCallback;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.CommunityListResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 定位监听器.
 */
class CityLocationListener implements LocationCallback {

    final AddressEditActivity activity;

    CityLocationListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationFailed() {
        if (!TextUtils.equals(activity.mode, "add")) {
            Map<String, String> paramsMap = new HashMap<>();
            // Only the common parameters are sent; CommunityLoadCallback appends the result to
            // communityList.
            activity.apiClient.postWithCommonParams(HttpUrl.addressListUrl, paramsMap, new CommunityLoadCallback(this, CommunityListResponse.class));
            activity.loadCommunities();
        }
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation) {
        activity.longitude = bdLocation.getLongitude();
        activity.latitude = bdLocation.getLatitude();
        // currentCity is set before loadCommunities runs; CityLoadCallback reads it to put the
        // located city first.
        activity.currentCity = bdLocation.getCity();
        activity.cityView.setText(activity.currentCity);
        // 请求可用小区列表
        activity.loadCommunities();
        activity.locatedCity = bdLocation.getCity();
    }
}
