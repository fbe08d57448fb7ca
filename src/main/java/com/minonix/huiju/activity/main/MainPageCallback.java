/*
 * Applies a full home-page response to MainPageFragment: it resets paging, ends any
 * pull-to-refresh, fills the header and replaces the list rows with the recommendations.
 */
package com.minonix.huiju.activity.main;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.MainPageResponse;

class MainPageCallback extends ResponseHandler<MainPageResponse> {
	final MainPageFragment fragment;

	MainPageCallback(MainPageFragment fragment, Class clazz) {
		super(clazz);
		this.fragment = fragment;
	}

	@Override public void onSuccess(MainPageResponse result) {
		if (fragment.getActivity() != null) {
			// A fresh load restarts paging, so the next load-more asks for page 2.
			fragment.page = 1;
			// Called for every response, whether or not it came from a pull-to-refresh.
			fragment.refreshLayout.refreshComplete();
			fragment.headerView.loadData(result);
			// Cleared first so a reload does not keep the previous rows.
			fragment.adapter.clearItems();
			// Passes true for more, so load-more stays enabled after every full load.
			fragment.listView.onFinishLoading(true, result.getRecommendList());
			fragment.showContent();
		}
	}

	@Override public void onError(BaseResponse result) {
		if (fragment.getActivity() != null) {
			ToastUtils.showFailToast(fragment.getActivity(),
			                         "网络异常，请稍候重试!" + result.getErrorNo() + " " +
				                         result.getErrMsg());
			// The refresh header is closed on error too, before the error view replaces the
			// content.
			fragment.refreshLayout.refreshComplete();
			fragment.showNetError();
		}
	}
}
