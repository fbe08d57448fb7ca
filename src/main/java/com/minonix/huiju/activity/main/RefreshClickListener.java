/*
 * Retries loading categories from the error view: it shows the loading view, then calls
 * loadCategories on the category fragment.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final CategoryFragment fragment;

    RefreshClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.showLoading();
        fragment.loadCategories();
    }
}
