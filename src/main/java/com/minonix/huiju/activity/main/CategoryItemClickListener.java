/*
 * Switches the category screen to the tapped row: it marks that position as selected in the
 * adapter, then shows the goods list for the category's id as a string.
 */
package com.minonix.huiju.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.minonix.huiju.model.GoodsCategory;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;

    CategoryItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GoodsCategory category = (GoodsCategory) fragment.categoryAdapter.getItem(position);
        // A position with no category leaves both the selection and the goods list as they were.
        if (category != null) {
            fragment.categoryAdapter.setSelectedPosition(position);
            fragment.showGoodsList(category.getId() + "");
        }
    }
}
