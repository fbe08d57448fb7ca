/*
 * Collects nearby communities into the activity's filteredList, which SearchResultCallback appends
 * after the located communities; errors are ignored.
 */
package com.minonix.huiju.activity.user;

import com.minonix.common.http.ResponseHandler;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.CommunityListResponse;

class NearbyListCallback extends ResponseHandler<CommunityListResponse> {

    final AddressEditActivity activity;

    NearbyListCallback(AddressEditActivity activity, Class<CommunityListResponse> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommunityListResponse result) {
        activity.filteredList.addAll(result.getData());
    }

    @Override
    public void onError(BaseResponse error) {

    }
}
