/*
 * Handles community search replies for AddressEditActivity in two modes chosen by searching. In
 * search mode, results replace searchList and the search adapter is shown. In location mode,
 * results replace communityList, are followed by filteredList, and are shown under the address
 * adapter. Empty results and errors show an empty state instead.
 */
package com.minonix.huiju.activity.user;

import com.minonix.common.http.ResponseHandler;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.CommunityListResponse;
import com.minonix.huiju.model.AddressInfo;

import java.util.List;

@SuppressWarnings("unchecked")
class SearchResultCallback extends ResponseHandler<CommunityListResponse> {

    final AddressEditActivity activity;
    final boolean searching;

    /**
     * The raw Class parameter is why unchecked warnings are suppressed on this class.
     */
    SearchResultCallback(AddressEditActivity activity, Class cls, boolean searching) {
        super(cls);
        this.activity = activity;
        this.searching = searching;
    }

    @Override
    public void onSuccess(CommunityListResponse result) {
        List<AddressInfo> addresses = result.getData();
        if (searching) { // 搜索模式
            if (addresses.isEmpty()) {
                // An empty search result leaves searchList as it was.
                activity.showEmptyState(AddressEditStatus.SEARCH_NO_RESULT);
            } else {
                activity.showList();
                activity.searchList.clear();
                activity.searchList.addAll(addresses);
                activity.listView.setAdapter(activity.searchAdapter);
                activity.searchAdapter.notifyDataSetChanged();
            }
        } else {//定位选择模式
            if (addresses.isEmpty()) {
                activity.showEmptyState(AddressEditStatus.CITY_NO_SERVICE);
            } else {
                // communityList is cleared and refilled with the results and then the nearby
                // entries. Example: 2 results and 3 nearby entries give 5 rows.
                activity.communityList.clear();
                activity.listView.setAdapter(activity.addressAdapter);
                activity.communityList.addAll(addresses);
                activity.communityList.addAll(activity.filteredList);
                activity.showList();
                activity.addressAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(BaseResponse error) {
        // Error 20001 shows the no-service state in either mode; other errors in search mode
        // change nothing.
        if (error.getErrorNo() == 20001) {
            activity.showEmptyState(AddressEditStatus.CITY_NO_SERVICE);
        } else if (!searching) {
            // Unlike on success, communityList is not cleared here, so filteredList is added to
            // whatever it already holds.
            activity.communityList.addAll(activity.filteredList);
            if (activity.communityList.isEmpty()) {
                activity.showEmptyState(AddressEditStatus.CITY_NO_SERVICE);
            } else {
                activity.showList();
                activity.addressAdapter.notifyDataSetChanged();
            }
        }
    }
}
