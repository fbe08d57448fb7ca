/*
 * Shows a paged list of goods whose source is picked by a mode and an optional category passed in
 * through the fragment arguments. onViewCreated wires the list, adapter, empty view and top
 * button, then requests page 1; GoodsListCallback answers each request and advances page, and the
 * list's load-more event asks for the current page. All requests share one params map and one
 * callback, and reload resets paging and params for a new query. The helper listeners and the
 * callback read the package-private fields.
 */
package com.minonix.huiju.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.EmptyView;
import com.minonix.common.view.LoadMoreListener;
import com.minonix.common.view.PagingListView;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseFragment;
import com.minonix.huiju.activity.adapter.GoodsAdapter;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.GoodsListResponse;
import com.minonix.huiju.notify.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class GoodsListFragment extends BaseFragment implements LoadMoreListener {

	/**
	 * Category from the arguments or from reload; mode 2 adds it as categoryId only when
	 * non-empty, mode 0 passes it as is.
	 */
	private String category = null;

	// List mode from the arguments (0, 1 or 2); selects the request URL
	private int mode = 1;

	PagingListView listView;

	private GoodsAdapter goodsAdapter;
	/**
	 * Next page to request: starts at 1, is incremented by GoodsListCallback after each page it
	 * hands to the list, and is reset to 1 by reload. Example: after pages 1 and 2 load, page is 3
	 * and onLoadMore requests 3.
	 */
	int                  page         = 1;
	private EmptyView    emptyView;
	/**
	 * When false, no scroll listener is attached, so scrolling never toggles the top button.
	 */
	private boolean      needToTop    = true;
	View                 topButton;
	/**
	 * Extra request parameters shared by every request; reload either merges new entries into it
	 * or clears it.
	 */
	private Map<String, String> params    = new HashMap<String, String>();
	/**
	 * One handler instance serves every request this fragment sends.
	 */
	private ResponseHandler<GoodsListResponse> callback =
		new GoodsListCallback(this, GoodsListResponse.class);

	/**
	 * Same as the three-argument form with needToTop set to true.
	 */
	public static GoodsListFragment newInstance(int mode, String param) {
		return newInstance(mode, param, true);
	}

	public static GoodsListFragment newInstance(int mode, String param, boolean needToTop) {
		GoodsListFragment f = new GoodsListFragment();
		Bundle            b = new Bundle(3);
		b.putInt("mode", mode);
		b.putString("param", param);
		b.putBoolean("extra_need_totop", needToTop);
		f.setArguments(b);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.goods_list_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		listView = (PagingListView) view.findViewById(R.id.paging_list);
		listView.setPagingableListener(this);
		goodsAdapter = new GoodsAdapter(getActivity());
		listView.setAdapter(goodsAdapter);
		// Arguments are read before setPriceMode so the adapter gets the requested mode; without
		// arguments the defaults stay: mode 1, a null category and needToTop true.
		Bundle arguments = getArguments();
		if (arguments != null) {
			mode = arguments.getInt("mode");
			category = arguments.getString("param");
			needToTop = arguments.getBoolean("extra_need_totop");
		}
		goodsAdapter.setPriceMode(mode);
		emptyView = (EmptyView) view.findViewById(R.id.empty_view);
		emptyView.setBackgroundColor(getResources().getColor(R.color.white));
		topButton = view.findViewById(R.id.top_btn);
		topButton.setOnClickListener(new GoodsListTopClickListener(this));
		if (needToTop) {
			listView.setOnScrollListener(new GoodsListScrollListener(this));
		}
		// The loading state hides the list until the first callback switches to content, empty or
		// error.
		showLoading();
		loadData(page);
	}

	/**
	 * Picks the request by mode: 1 posts to the promotion list, 2 to the goods list with the
	 * category added, and 0 sends the category to the category goods list through
	 * requestPagedItems. Any other mode sends nothing, which leaves the loading state on screen.
	 */
	void loadData(int page) {
		if (mode == 1) {
			ApiClient.getInstance().requestItems(page, HttpUrl.promotionListUrl, params, callback);
		} else if (mode == 2) {
			// Copies params so categoryId never lands in the shared map and cannot outlive a later
			// category change.
			Map<String, String> categoryParams = new HashMap<String, String>(params);
			if (!TextUtils.isEmpty(category)) {
				categoryParams.put("categoryId", category);
			}
			ApiClient.getInstance().requestItems(page, HttpUrl.goodsListUrl, categoryParams, callback);
		} else if (mode == 0) {
			ApiClient.getInstance()
			         .requestPagedItems(page, category, HttpUrl.categoryGoodsListUrl, params,
			                            callback);
		}
	}

	final void showLoading() {
		emptyView.showEmptyTips("加载中...");
		listView.setVisibility(View.GONE);
	}

	final void showNetError() {
		listView.setVisibility(View.GONE);
		emptyView.showEmptyTips("网络连接失败，点击重新加载", R.drawable.img_error, new RetryClickListener(this));
	}

	final void showContent() {
		emptyView.hideEmptyTips();
		listView.setVisibility(View.VISIBLE);
	}

	/**
	 * Mode 0 uses a fixed text and other modes a string resource; this runs from the callback only
	 * while the fragment has an activity.
	 */
	final void showEmpty() {
		String tips;
		if (mode == 0) {
			tips = "该商品即将上架.";
		} else {
			tips = getActivity().getString(R.string.category_no_data);
		}
		emptyView.showEmptyTips(tips, R.drawable.img_search_not, null);
		listView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadMore() {
		// page already points past the last loaded page, so this fetches the next one.
		loadData(page);
	}

	/**
	 * Passing null to reload clears any extra params as well.
	 */
	public void setCategory(String category) { reload(category, null); }

	/**
	 * Does nothing unless the fragment is added. Otherwise it restarts at page 1 with an empty
	 * adapter and the loading state. A non-null map is merged into the existing params, so old
	 * keys stay unless overwritten, while null clears them all.
	 */
	public void reload(String category, Map<String, String> m) {
		if (isAdded()) {
			this.category = category;
			page = 1;
			goodsAdapter.clearItems();
			listView.smoothScrollToPosition(0);
			showLoading();
			if (m != null) {
				params.putAll(m);
			} else {
				params.clear();
			}
			loadData(page);
		}
	}
}
