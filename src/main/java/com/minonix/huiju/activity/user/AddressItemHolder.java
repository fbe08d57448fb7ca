/*
 * Holds the views of one inflated address row, stored as the row's tag, so AddressListAdapter can
 * reuse them without looking them up again.
 */
package com.minonix.huiju.activity.user;

import android.view.View;
import android.widget.TextView;

class AddressItemHolder {
    TextView titleView;
    TextView usernameView;
    TextView mobileView;
    TextView addressView;
    View contentLayout;
    View refreshView;
}
