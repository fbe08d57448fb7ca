/*
 * Handles goods-list responses for GoodsListFragment, choosing between the empty, content and
 * error states and advancing the fragment's page counter after each page it hands to the list.
 */
package com.minonix.huiju.activity.main;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.GoodsListResponse;

class GoodsListCallback extends ResponseHandler<GoodsListResponse> {
	final GoodsListFragment fragment;

	GoodsListCallback(GoodsListFragment fragment, Class clazz) {
		super(clazz);
		this.fragment = fragment;
	}

	@Override public void onSuccess(GoodsListResponse result) {
		// Skips all UI work once the fragment is detached, since getActivity() is then null.
		if (fragment.getActivity() != null) {
			// Only an empty first page counts as no data; an empty later page is still passed to
			// the list together with the server's isMore flag.
			if (fragment.page == 1 && result != null && result.getData().size() == 0) {
				fragment.showEmpty();
			} else {
				fragment.page++;
				fragment.listView.onFinishLoading(result.isMore(), result.getData());
				fragment.showContent();
			}
		}
	}

	@Override public void onError(BaseResponse result) {
		if (fragment.getActivity() != null) {
			ToastUtils.showFailToast(fragment.getActivity(),
			                         "网络异常，请稍候重试!" + result.getErrorNo() + " " +
				                         result.getErrMsg());
			fragment.showNetError();
		}
	}
}
