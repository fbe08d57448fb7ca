/*
 * Holds the views of one search result row, stored as the row's tag.
 */
package com.minonix.huiju.activity.user;

import android.view.View;
import android.widget.TextView;

class SearchItemHolder {
    TextView titleView;
    TextView contentView;
    TextView areaView;
    View contentLayout;
}
