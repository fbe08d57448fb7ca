/*
 * Watches the search box and, after each edit, either restores the community list or starts a
 * community search on AddressEditActivity.
 */
package com.minonix.huiju.activity.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 搜索框监听器.
 */
class AddressSearchTextWatcher implements TextWatcher {

    final AddressEditActivity activity;

    AddressSearchTextWatcher(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        // An empty box with a loaded communityList returns to the address adapter. A non-empty
        // keyword searches in search mode. An empty keyword with no communityList is searched with
        // searching false.
        if (TextUtils.isEmpty(keyword) && activity.communityList != null) {
            activity.showList();
            activity.listView.setAdapter(activity.addressAdapter);
        } else {
            activity.searchCommunities(keyword, !TextUtils.isEmpty(keyword));
        }
    }
}
