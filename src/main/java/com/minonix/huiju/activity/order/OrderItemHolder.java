/*
 * Holds the views of one order-list row so they are looked up once per row and then reused.
 */
package com.minonix.huiju.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class OrderItemHolder {

    ImageView image;

    TextView name;

    TextView price;

    TextView count;

    TextView optionButton;

    TextView totalPrice;

    View actionLayout;
    
    View commentsButton;

}
