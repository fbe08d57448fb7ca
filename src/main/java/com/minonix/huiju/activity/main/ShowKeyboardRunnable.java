/*
 * Delayed task that passes the activity and its search edit text to DensityUtils.showKeyboard,
 * reading searchView only when it runs.
 */
package com.minonix.huiju.activity.main;

import com.minonix.common.util.DensityUtils;

class ShowKeyboardRunnable implements Runnable {

    final SearchGoodsActivity activity;

    ShowKeyboardRunnable(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DensityUtils.showKeyboard(activity, activity.searchView.getEditText());
    }
}
