/*
 * Handles an order list response with the same steps as OrderListRefreshCallback. On success the
 * server's orders replace the activity's list, the adapter is redrawn and the refresh layout is
 * completed.
 */
package com.minonix.huiju.activity.order;

import com.minonix.common.http.ResponseHandler;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.OrderListResponse;
import com.minonix.huiju.model.Order;

import java.util.List;

//请求订单列表的 http响应
class OrderListReloadCallback extends ResponseHandler<OrderListResponse> {
	final OrderListActivity activity;
	OrderListReloadCallback(OrderListActivity activity, Class<OrderListResponse> responseClass) {
		super(responseClass);
		this.activity = activity;
	}
	//请求成功
	@Override
	public void onSuccess(OrderListResponse response) {
		List<Order> orders = response.getData();
		// An empty response shows the empty view. The choice is made from the new data before the
		// shared list changes.
		if (orders.isEmpty()) {
			activity.showEmptyView();
		} else {
			activity.showOrderList();
		}
		// Cleared and refilled in place, so the same list object keeps the orders that the adapter
		// reads.
		activity.orders.clear();
		activity.orders.addAll(orders);
		activity.orderAdapter.notifyDataSetChanged();
		activity.refreshLayout.refreshComplete();
	}
	//请求失败
	@Override
	public void onError(BaseResponse response) {
		// Orders that are already shown stay visible after a failure. Only an empty list switches
		// to the error view.
		if (activity.orders.isEmpty()) {
			activity.showErrorView();
		}
	}
}
