/*
 * Sets the order badges on the user screen from the stat map of the order count response. Keys 0,
 * 3 and 4 feed orderCountView, waitCommentCountView and unpayCountView. Each badge shows its count
 * as text when the count is present and non-zero, and is hidden otherwise. A null map or an error
 * leaves the badges as they were.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

import com.minonix.common.http.ResponseHandler;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.StatResponse;

import java.util.Map;

class StatLoadCallback extends ResponseHandler<StatResponse> {
    final UserInfoFragment fragment;

    StatLoadCallback(UserInfoFragment fragment, Class claxx) {
        super(claxx);
        this.fragment = fragment;
    }

    @Override public void onSuccess(StatResponse obj) {
        Map<Integer,Long> map = obj.getStat();
        if (map != null) {
            Long count = map.get(0);
            // count != 0 unboxes the Long and compares the numbers, so a stored 0 hides the badge
            // just as the 0L tests below do. A count of 12 shows "12".
            if (count != null && count != 0) {
                fragment.orderCountView.setText(String.valueOf(obj.getStat().get(0)));
                fragment.orderCountView.setVisibility(View.VISIBLE);
            } else {
                fragment.orderCountView.setVisibility(View.GONE);
            }

            count = map.get(3);
            if (count != null && count != 0L) {
                fragment.waitCommentCountView.setText(String.valueOf(obj.getStat().get(3)));
                fragment.waitCommentCountView.setVisibility(View.VISIBLE);
            } else {
                fragment.waitCommentCountView.setVisibility(View.GONE);
            }

            count = map.get(4);
            if (count != null && count != 0L) {
                fragment.unpayCountView.setText(String.valueOf(obj.getStat().get(4)));
                fragment.unpayCountView.setVisibility(View.VISIBLE);
            } else {
                fragment.unpayCountView.setVisibility(View.GONE);
            }
        }
    }

    @Override public void onError(BaseResponse error) {
    }
}
