/*
 * Handles the home screen's load-more responses. On success it advances MainPageFragment's page
 * and appends the items to its list. On failure it shows a toast and turns the list's loading view
 * into a retry control backed by NetErrorRetryClickListener.
 */
package com.minonix.huiju.activity.main;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.GoodsListResponse;

class GoodsListLoadMoreCallback extends ResponseHandler<GoodsListResponse> {
	final MainPageFragment fragment;

	GoodsListLoadMoreCallback(MainPageFragment fragment, Class clazz) {
		super(clazz);
		this.fragment = fragment;
	}

	@Override public void onSuccess(GoodsListResponse result) {
		if (fragment.getActivity() != null) {
			// page is only advanced on success, so a retry after an error asks for the same page
			// again.
			fragment.page++;
			fragment.listView.onFinishLoading(result.isMore(), result.getData());
		}
	}

	@Override public void onError(BaseResponse result) {
		if (fragment.getActivity() != null) {
			ToastUtils.showFailToast(fragment.getActivity(),
			                         "网络异常，请稍候重试!" + result.getErrorNo() + " " +
				                         result.getErrMsg());
			fragment.listView.updateLoadingViewOnNetError(new NetErrorRetryClickListener(this));
		}
	}
}
