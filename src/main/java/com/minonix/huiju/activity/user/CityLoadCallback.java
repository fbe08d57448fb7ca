/*
 * Handles the list of serviced cities for AddressEditActivity. It builds recentList, with the
 * located city first when it matches a serviced city. It builds the sidebar letter index with an
 * extra located-city label and creates cityAdapter. It then wires the sidebar to the list and
 * starts a community search. activity.currentCity must be set beforehand for the located-city
 * entry to be added.
 */
package com.minonix.huiju.activity.user;

import android.text.TextUtils;

import com.minonix.common.http.ResponseHandler;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.adapter.CityListAdapter;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.CommunityListResponse;
import com.minonix.huiju.model.AddressInfo;

import java.util.ArrayList;
import java.util.List;

class CityLoadCallback extends ResponseHandler<CommunityListResponse> {

    final AddressEditActivity activity;

    CityLoadCallback(AddressEditActivity activity, Class<CommunityListResponse> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommunityListResponse result) {
        // Empty data or an empty letter set ends handling here, leaving the lists and sidebar
        // untouched.
        if (result.getData().isEmpty()) { // 未请求到数据
            //TODO:请求失败处理
            return;
        } else if (result.getCityFirstCharSet().isEmpty()) {
            //TODO:请求失败处理
            return;
        }
        String[] cityFirstCharSet;
        if (!TextUtils.isEmpty(activity.currentCity)) { //可定位到当前城市
            AddressInfo currentCity = new AddressInfo();
            // contains lets the located name match a longer serviced name. Only the first match is
            // used, and its short name is replaced by the located-city label.
            for (AddressInfo cityInfo : result.getData()) { //遍历可服务城市列表，找到当前城市并设置到该对象中
                if (cityInfo.getCityName().contains(activity.currentCity)) { //如果可服务城市列表中包含当前定位的城市
                    currentCity.setCityId(cityInfo.getCityId());
                    currentCity.setCityName(cityInfo.getCityName());
                    currentCity.setCityShortName(activity.getString(R.string.huiju_located_city));
                    activity.recentList.add(currentCity);
                    break;
                }
            }
            List<String> tmpSet = new ArrayList<>(); //临时集合
            // The located-city label heads the letter list whenever currentCity is set, even if no
            // serviced city matched.
            tmpSet.add(activity.getString(R.string.huiju_located_city));
            tmpSet.addAll(result.getCityFirstCharSet());
            cityFirstCharSet = tmpSet.toArray(new String[tmpSet.size()]);
        } else {
            cityFirstCharSet = result.getCityFirstCharSet().toArray(new String[result.getCityFirstCharSet().size()]);
        }
        // All serviced cities follow, so a matched city appears twice: first under the located
        // label and again in the full list.
        activity.recentList.addAll(result.getData());
        // cityAdapter is the adapter CityToggleClickListener compares against when switching lists.
        activity.cityAdapter = new CityListAdapter(activity, activity.recentList);
        activity.listView.setAdapter(activity.searchAdapter);
        activity.sideBar.setLetterList(cityFirstCharSet);
        activity.sideBar.setListView(activity.listView, activity.cityAdapter);
        activity.sideBar.setTextView(activity.cityKeyText);
        activity.addressAdapter.notifyDataSetChanged();
        //设置完默认城市之后，查找该城市下的所有小区
        activity.searchCommunities(null, false);
    }

    @Override
    public void onError(BaseResponse error) {
        //TODO:请求失败处理
    }
}
