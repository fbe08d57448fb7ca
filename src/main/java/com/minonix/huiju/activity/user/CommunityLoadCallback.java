/*
 * Handles the address list requested after a failed location: results are appended to
 * communityList and the address adapter is refreshed, while an error shows the location-failed
 * state.
 */
package com.minonix.huiju.activity.user;

import com.minonix.common.http.ResponseHandler;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.CommunityListResponse;

class CommunityLoadCallback extends ResponseHandler<CommunityListResponse> {

    final CityLocationListener owner;

    CommunityLoadCallback(CityLocationListener owner, Class<CommunityListResponse> responseClass) {
        super(responseClass);
        this.owner = owner;
    }

    @Override
    public void onSuccess(CommunityListResponse result) {
        owner.activity.communityList.addAll(result.getData());
        owner.activity.addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(BaseResponse error) {
        owner.activity.showEmptyState(AddressEditStatus.LOCATION_FAIL);
    }
}
