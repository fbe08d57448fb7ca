/*
 * Click handler that writes an empty string to the stored search history and then has the activity
 * rebuild its history section, which then hides.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

import com.minonix.huiju.notify.AppPreferences;

class ClearHistoryClickListener implements View.OnClickListener {

    final SearchGoodsActivity activity;

    ClearHistoryClickListener(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.putString(SearchGoodsActivity.PREF_KEY_SEARCH_HISTORY, "");
        activity.refreshHistory();
    }
}
