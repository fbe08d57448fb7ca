/*
 * Handles an order list response. On success the activity's orders are replaced by the server's
 * list, the adapter is redrawn and the refresh layout is told the refresh is complete.
 */
package com.minonix.huiju.activity.order;

import com.minonix.common.http.ResponseHandler;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.OrderListResponse;
import com.minonix.huiju.model.Order;

import java.util.List;

class OrderListRefreshCallback extends ResponseHandler<OrderListResponse> {
	final OrderListActivity activity;
	OrderListRefreshCallback(OrderListActivity activity, Class<OrderListResponse> responseClass) {
		super(responseClass);
		this.activity = activity;
	}
	@Override
	public void onSuccess(OrderListResponse response) {
		List<Order> orders = response.getData();
		// The empty view or the list is chosen from the new data before the shared list is
		// replaced.
		if (orders.isEmpty()) {
			activity.showEmptyView();
		} else {
			activity.showOrderList();
		}
		// The list is filled in place rather than reassigned, so anything holding activity.orders
		// sees the new orders.
		activity.orders.clear();
		activity.orders.addAll(orders);
		activity.orderAdapter.notifyDataSetChanged();
		activity.refreshLayout.refreshComplete();
	}

	@Override
	public void onError(BaseResponse response) {
		// After an error a list that already has orders stays on screen. The error view appears
		// only when there is nothing to show.
		if (activity.orders.isEmpty()) {
			activity.showErrorView();
		}
	}
}
