/*
 * Hands one saved keyword to the search activity's fillKeyword on each tap, so the activity
 * decides what filling the keyword leads to.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

/**
 * Used for history rows. The keyword is fixed when the row is built, whatever the field holds when
 * it is clicked.
 */
class HistoryKeywordClickListener implements View.OnClickListener {

    final SearchGoodsActivity activity;

    final String keyword;

    HistoryKeywordClickListener(SearchGoodsActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        activity.fillKeyword(keyword);
    }
}
