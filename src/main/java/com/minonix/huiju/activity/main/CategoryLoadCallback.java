/*
 * Fills the category list when categories load. On success it sets the items, selects the first
 * row, shows that row's goods and then shows the content. On failure it toasts the error number
 * and message, then shows the error view. Both paths return early if the fragment is no longer
 * attached to an activity.
 */
package com.minonix.huiju.activity.main;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.CategoryResponse;

class CategoryLoadCallback extends ResponseHandler<CategoryResponse> {
    final CategoryFragment fragment;

    CategoryLoadCallback(CategoryFragment fragment, Class claxx) {
        super(claxx);
        this.fragment = fragment;
    }

    @Override public void onSuccess(CategoryResponse obj) {
        if(fragment.getActivity() == null) {
            return;
        }

        if(obj == null) {
            return;
        }

        // An empty list returns before showContent, so whatever view was showing stays up.
        if(obj.getData().size() <= 0) {
            return;
        }

        // The first category's id goes with setSelectedPosition(0), so row 0 is both highlighted
        // and listed.
        String categoryId = "" + obj.getData().get(0).getId();
        fragment.categoryAdapter.setItems(obj.getData());
        fragment.categoryAdapter.setSelectedPosition(0);
        fragment.showGoodsList(categoryId);
        fragment.showContent();
    }

    @Override public void onError(BaseResponse error) {
        if(fragment.getActivity() == null) {
            return;
        }

        ToastUtils.showFailToast(
                fragment.getActivity(),
                "网络异常，请稍候重试!" + error.getErrorNo() + " " + error.getErrMsg());

        fragment.showError();
    }
}
