/*
 * Switches the list between the city list and the community list when the city label is tapped,
 * swapping the arrow icon and the sidebar to match.
 */
package com.minonix.huiju.activity.user;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.minonix.huiju.R;

/**
 * 切换城市监听器.
 */
class CityToggleClickListener implements View.OnClickListener {

    final AddressEditActivity activity;

    CityToggleClickListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until recentList holds cities, which CityLoadCallback fills.
        if (!activity.recentList.isEmpty()) {
            activity.showList();
            Drawable drawable;
            // This toggles between the city list (cityAdapter, with sidebar and up icon) and the
            // community list.
            if (activity.listView.getAdapter() == activity.cityAdapter) {
                activity.listView.setAdapter(activity.addressAdapter);
                drawable = activity.getResources().getDrawable(R.drawable.icon_city_change);
                activity.setSideBarVisible(false);
            } else {
                activity.setSideBarVisible(true);
                activity.listView.setAdapter(activity.cityAdapter);
                drawable = activity.getResources().getDrawable(R.drawable.icon_city_change_up);
            }
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first; with empty bounds the icon would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            activity.cityView.setCompoundDrawables(null, null, drawable, null);
        }
    }
}
