/*
 * Runs the home screen: a pull-to-refresh frame around a paging list with a header view, plus a
 * location label and a search bar. Full loads go through loadMainPage to MainPageCallback, which
 * fills the header and replaces the rows; this happens on first view creation, on pull-to-refresh
 * and on address-change broadcasts. Further rows come from onLoadMore through
 * GoodsListLoadMoreCallback, which appends them and advances page. Callbacks and listeners in this
 * package reach the views and the page counter through package-private fields, so onViewCreated
 * must set those fields before any request is sent.
 */
package com.minonix.huiju.activity.main;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.log.Logger;
import com.minonix.common.view.EmptyView;
import com.minonix.common.view.LoadMoreListener;
import com.minonix.common.view.PagingListView;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.AddressEditLauncher;
import com.minonix.huiju.activity.BaseFragment;
import com.minonix.huiju.activity.adapter.MainGoodsAdapter;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.GoodsListResponse;
import com.minonix.huiju.http.response.MainPageResponse;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.AddressInfo;
import com.minonix.huiju.notify.ApiClient;
import com.minonix.huiju.view.HomepageHeaderView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class MainPageFragment extends BaseFragment implements LoadMoreListener, PtrHandler {
	private TextView locationText;
	PtrClassicFrameLayout refreshLayout;
	PagingListView        listView;
	MainGoodsAdapter   adapter;
	HomepageHeaderView headerView;
	private EmptyView emptyView;
	View              topButton;
	/**
	 * Last page shown; MainPageCallback resets it to 1 and each successful load-more increments
	 * it.
	 */
	int         page = 1;
	/**
	 * Created with the fragment so the same instance is passed to register in onCreate and to
	 * unregister in onDestroy.
	 */
	private     BroadcastReceiver        addressChangeReceiver  = new MainPageAddressReceiver(this);
	private ResponseHandler<MainPageResponse> mainPageCallback       =
		new MainPageCallback(this, MainPageResponse.class);
	private ResponseHandler<GoodsListResponse> goodsListCallback = new
		GoodsListLoadMoreCallback(this, GoodsListResponse.class);

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserManager.registerAddressReceiver(getActivity(), addressChangeReceiver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		UserManager.unregisterAddressReceiver(getActivity(), addressChangeReceiver);
	}

	/**
	 * Shows the saved community name in the location label. With no saved address it opens the
	 * address chooser. With an address that lacks a community name it shows a toast asking for one
	 * and leaves the label unchanged.
	 */
	private void refreshLocation() {
		AddressInfo bean = UserManager.getInstance().getAddress();
		if (bean == null) {
			// Only once resumed: onViewCreated runs this too, and onResume follows it.
			if (isResumed()) {
				AddressEditLauncher.startAddressChoose(getActivity());
			}
		} else {
			if (TextUtils.isEmpty(bean.getCommunityName())) {
				Toast.makeText(getActivity(), "请选择小区", Toast.LENGTH_SHORT).show();
			} else {
				locationText.setText(bean.getCommunityName());
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume so the label picks up an address chosen in the chooser.
		refreshLocation();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mainpage_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_framelayout);
		// Horizontal drags do not start a refresh.
		refreshLayout.disableWhenHorizontalMove(true);
		refreshLayout.setPtrHandler(this);
		// Ties the last-update time shown by the refresh header to this fragment.
		refreshLayout.setLastUpdateTimeRelateObject(this);
		locationText = (TextView) view.findViewById(R.id.location_tv);
		locationText.setOnClickListener(new LocationClickListener(this));
		// Runs before the list is set up; only locationText is needed here, and it is assigned
		// just above.
		refreshLocation();
		listView = (PagingListView) view.findViewById(R.id.paging_list);
		listView.setPagingableListener(this);
		listView.setOnScrollListener(new HomeScrollListener(this));
		headerView = new HomepageHeaderView(getActivity());
		// The header goes in before setAdapter; on older Android releases ListView rejects
		// addHeaderView after an adapter is set.
		listView.addHeaderView(headerView);
		adapter = new MainGoodsAdapter(getActivity());
		listView.setAdapter(adapter);
		view.findViewById(R.id.search_bar)
		    .setOnClickListener(new SearchEntryClickListener(this));
		emptyView = (EmptyView) view.findViewById(R.id.empty_view);
		topButton = view.findViewById(R.id.top_btn);
		topButton.setOnClickListener(new ScrollToTopClickListener(this));
		// The loading state hides the whole refresh frame until MainPageCallback shows content or
		// the error view.
		showLoading();
		loadMainPage();
	}

	final void loadMainPage() {
		// Every full load, whatever triggers it, goes through here and shares mainPageCallback.
		ApiClient.getInstance().postWithCommonParams(HttpUrl.mainListUrl, null, mainPageCallback);
	}

	final void showLoading() {
		emptyView.showEmptyTips("加载中...");
		refreshLayout.setVisibility(View.GONE);
	}

	final void showNetError() {
		refreshLayout.setVisibility(View.GONE);
		emptyView.showEmptyTips("网络连接失败，点击重新加载", R.drawable.img_error, new ReloadClickListener(this));
	}

	final void showContent() {
		emptyView.hideEmptyTips();
		refreshLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadMore() {
		Logger.error("MainFragment", "onLoadMoreItems called!");
		// Requests page + 1 from mainMoreUrl. With page at 1 after a full load, the first request
		// is for page 2, and page only moves on success, so a failed page is asked for again.
		ApiClient.getInstance()
		         .requestPagedList(page + 1, 6, HttpUrl.mainMoreUrl, goodsListCallback);
	}

	/**
	 * A pull-down reloads the whole home page, not just the list.
	 */
	@Override public void onRefreshBegin(PtrFrameLayout frame) { loadMainPage(); }

	/**
	 * A refresh is allowed only when the content cannot scroll further up, as judged by the
	 * library's default check.
	 */
	@Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}
}
