/*
 * Holds the title and content views of one text row.
 */
package com.minonix.huiju.activity.order;

import android.widget.TextView;

class OrderTextHolder {

    TextView title;

    TextView content;
}
