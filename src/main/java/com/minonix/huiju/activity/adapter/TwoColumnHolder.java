/*
 * Row tag holding the inflated left and right item views of one two-column row.
 */
package com.minonix.huiju.activity.adapter;

import android.view.View;

class TwoColumnHolder {
    View leftView, rightView;

    TwoColumnHolder(TwoColumnAdapter adapter) {
        this.adapter = adapter;
    }

    final TwoColumnAdapter adapter;
}
