/*
 * Shows the shopping cart as a pull-to-refresh list, with empty, loading and error states shown in
 * an EmptyView. Cart data comes first from the manager's cache and then from the server, and both
 * paths end in updateCart. updateCart refills the list shared with the adapter, sets the total
 * price and picks the empty or content state. Row and button callbacks in this package also call
 * updateCart with each cart reply, and an address receiver lives from onCreate to onDestroy.
 */
package com.minonix.huiju.activity.main;

import android.content.BroadcastReceiver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.minonix.common.log.Logger;
import com.minonix.common.view.EmptyView;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseFragment;
import com.minonix.huiju.http.response.ShoppingCartResponse;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.Goods;
import com.minonix.huiju.model.ShoppingCartGoods;
import com.minonix.huiju.stat.StatHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车Fragment
 */
public class ShoppingCartFragment extends BaseFragment implements
		PtrHandler {
	
	PtrClassicFrameLayout refreshLayout;
	private ListView listView;
	ShoppingCartAdapter adapter;
	EmptyView emptyView;
	TextView editTitle;

	private ShoppingCartManager cartApi;

	private List<Goods> goodsList = new ArrayList<Goods>();
	Logger logger=Logger.forTag(ShoppingCartFragment.class.getSimpleName());

	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver addressReceiver=new CartAddressReceiver(this);
	
	/**
	 * 首先显示缓存的数据。没有缓存就显示缺省状态
	 */
	private void loadLocalCart() {
		// updateCart accepts a null response and then shows the empty state.
		ShoppingCartResponse response = cartApi.getCachedCart();
		updateCart(response);
	}

	/**
	 * 然后请求服务器回来的数据后，更新界面
	 */
	final void loadCart() {
		cartApi.fetchCart(new ShoppingCartLoadCallback(this,
				ShoppingCartResponse.class));
	}

	/**
	 * 显示空列表状态
	 */
	private void showEmptyState() {
		emptyView.setVisibility(View.VISIBLE);
		emptyView.showEmptyTips(getString(R.string.shopping_card_empty));
		Drawable empty =getResources().getDrawable(R.drawable.img_cart_empty);
		// Gives the drawable its minimum width and height as bounds before it is handed to the
		// empty view.
		empty.setBounds(0, 0, empty.getMinimumWidth(),empty.getMinimumHeight());
		emptyView.setEmptyTextDrawable(null, empty, null, null);
		Button button = emptyView.getEmptyButton();
		button.setOnClickListener(new GoShoppingClickListener(this));
		button.setVisibility(View.VISIBLE);
		button.setText(R.string.to_buy);
		editTitle.setVisibility(View.VISIBLE);
		refreshLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示网络访问的错误界面 
	 */
	final void showNetworkError() {
		// 只有列表在空显示出错页面，有数据则显示购物列表
		if (goodsList.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
			Button button = emptyView.getEmptyButton();
			button.setVisibility(View.GONE);
			emptyView
					.showEmptyTips("网络连接失败，点击重新加载", R.drawable.img_error,
							new CartReloadClickListener(this));
		}
		// The edit title stays visible whether or not the error page replaced the list.
		editTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * 网络请求中显示的状态
	 */
	final void showLoading() {
		// 只有列表在空显示加载状态，有数据则显示购物列表
		if (goodsList.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
			emptyView.showEmptyTips("加载中...");
		}
	}

	/**
	 * 如果有数据，则显示购物列表
	 */
	private void showContent() {
		emptyView.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		editTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * 更新购物车的数据并判断是否需要显示“空列表”状态
	 * 
	 * @param cart
	 */
	public void updateCart(ShoppingCartResponse cart) {
		// A null response and a response with no goods list are both treated as an empty cart.
		final ShoppingCartGoods data = (cart == null) ? null : cart
				.getGoodsList();

		logger.info("updateData ,data = " + data);

		if (data != null) {
			List<Goods> newData = data.getGoods();
			// The list is cleared and refilled in place rather than replaced, because the adapter
			// holds this same object.
			goodsList.clear();
			goodsList.addAll(newData);
			adapter.notifyDataSetChanged();
			// setPrice triggers another rebind, so the total bar shows the new price.
			adapter.setPrice(data.getTotalPrice());
		}

		// With data null the old goodsList is kept as it was, but the empty state hides the list.
		if (data == null || data.getGoods().isEmpty()) {
			showEmptyState();
			// Overrides the visible title set by showEmptyState, so an empty cart shows no edit
			// toggle.
			editTitle.setVisibility(View.INVISIBLE);
		} else {
			editTitle.setVisibility(View.VISIBLE);
			showContent();
		}
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		loadCart();
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View header) {
		// Pull-down is allowed only when the pull-to-refresh library's default check finds the
		// list content can be pulled down.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public void refresh() {
		// The cached cart is shown at once, and the server request then updates it.
		loadLocalCart();
		loadCart();

		// 初始化为正常模式
		adapter.setNormalMode();
		editTitle.setText(R.string.edit);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy.
		UserManager.registerAddressReceiver(getActivity(), addressReceiver);
		StatHelper.logEvent("50000");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_shopping_cart_listview,
				null);

		cartApi = ShoppingCartManager.getInstance();

		listView = (ListView) rootView.findViewById(R.id.shopping_list);
		emptyView = (EmptyView) rootView.findViewById(R.id.empty_view);
		refreshLayout= (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_framelayout);
		refreshLayout.setLastUpdateTimeRelateObject(this);
		editTitle = (TextView)rootView.findViewById(R.id.edit_title);
		
		refreshLayout.disableWhenHorizontalMove(true);//水平滑动时禁用下拉刷新
		refreshLayout.setPtrHandler(this);
		// The adapter shares goodsList and starts with an empty price.
		adapter = new ShoppingCartAdapter(goodsList,this,"");
		listView.setAdapter(adapter);
		editTitle.setOnClickListener(new EditToggleListener(this));
		// autoRefresh starts the pull-to-refresh, whose handler is this fragment, so
		// onRefreshBegin requests the cart.
		refreshLayout.autoRefresh();
		// The edit title stays hidden until updateCart knows whether the cart has goods.
		editTitle.setVisibility(View.INVISIBLE);
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		UserManager.unregisterAddressReceiver(getActivity(), addressReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// On each resume the cache is shown first. The loading tips appear only if the cache held
		// no goods, and a server fetch follows.
		loadLocalCart();
		if(goodsList.isEmpty()){
			showLoading();
		}
		loadCart();
	}

}
