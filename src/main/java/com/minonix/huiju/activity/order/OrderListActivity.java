/*
 * Lists the user's orders, optionally filtered by the "status" extra, in an expandable list backed
 * by OrderExpandableAdapter. onCreate shows a loading state and calls requestOrders. The request
 * callbacks then switch between the list, empty and error views through the show methods, using
 * the package-visible orders list, adapter and refresh layout. A broadcast receiver lives from
 * onCreate to onDestroy, and the empty view's button and the error retry are wired to listeners
 * that hold this activity.
 */
package com.minonix.huiju.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.minonix.common.view.EmptyView;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseActivity;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.OrderListResponse;
import com.minonix.huiju.manager.OrderBroadcasts;
import com.minonix.huiju.model.Order;
import com.minonix.huiju.notify.ApiClient;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends BaseActivity implements PtrHandler {

    private ExpandableListView orderList;

    PtrClassicFrameLayout refreshLayout;

    private EmptyView emptyView;

    OrderExpandableAdapter orderAdapter;

    /**
     * Shared with the adapter created in onCreate; the callbacks fill this same list.
     */
    List<Order> orders = new ArrayList<Order>();

    /**
     * Status 3 uses the separate waiting-for-comment endpoint with OrderListReloadCallback. Any
     * other status posts to the order list endpoint with OrderListRefreshCallback. The default -1
     * sends no status parameter, so all orders are requested; status 4, for example, sends
     * status=4.
     */
    void requestOrders() {
        Map<String, String> params = new HashMap<String, String>();
        // status 3 lists the orders waiting for a comment
        if (status == 3) {
            ApiClient.getInstance().postWithCommonParams(HttpUrl.listEvalOrdersUrl, params, new OrderListReloadCallback(this, OrderListResponse.class));
        } else {
            if (status != -1) {
                params.put("status", "" + status);
            }
            ApiClient.getInstance().postWithCommonParams(HttpUrl.orderListUrl, params, new OrderListRefreshCallback(this, OrderListResponse.class));
        }
    }

    public static final void start(int status, Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    /**
     * Set from the intent in onCreate; -1 means no filter.
     */
    int status = -1;

    /**
     * The empty state's button is shown and labelled so the user can go shopping.
     */
    final void showEmptyView() {
        orderList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showEmptyTips(getString(R.string.order_empty), R.drawable.img_order_empty, null);
        emptyView.getEmptyButton().setText(R.string.to_buy);
        emptyView.getEmptyButton().setVisibility(View.VISIBLE);
    }

    final void showErrorView() {
        orderList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // The error state passes a retry listener and hides the empty view's own button.
        emptyView.showEmptyTips(getString(R.string.order_get_fail), R.drawable.img_error, new OrderListRetryClickListener(this));
        emptyView.getEmptyButton().setVisibility(View.INVISIBLE);
    }

    final void showLoadingView() {
        orderList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showEmptyTips(getString(R.string.loading));
        emptyView.getEmptyButton().setVisibility(View.INVISIBLE);
    }

    final void showOrderList() {
        emptyView.setVisibility(View.GONE);
        orderList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // The receiver field is set by its initializer before onCreate runs, so it is non-null
        // here.
        OrderBroadcasts.registerOrderReceiver(this, receiver);
        orderList = (ExpandableListView) findViewById(R.id.order_list);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_framelayout);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(this);

        emptyView = (EmptyView) findViewById(R.id.empty_view);
        orderAdapter = new OrderExpandableAdapter(orders, this, orderList);
        orderList.setAdapter(orderAdapter);
        Intent intent = getIntent();
        status = intent.getIntExtra("status", -1);
        initTitleBar();
        // The title follows the status filter; -1 and any unlisted value fall back to the general
        // order list title.
        switch (status) {
            case 2:
                setTitle(R.string.order_list_cancel_title);
                break;
            case 1:
                setTitle(R.string.order_list_complete_title);
                break;
            case 0:
                setTitle(R.string.order_list_receive_title);
                break;
            case 3:
                setTitle(R.string.wait_comment);
                break;
            case 4:
                setTitle(R.string.unpayed);
                break;
            default:
                setTitle(R.string.order_list_title);
        }

        // The loading view stays up until a request callback switches to the list, empty or error
        // view.
        showLoadingView();
        requestOrders();
        emptyView.getEmptyButton().setOnClickListener(new OrderListClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OrderBroadcasts.unregisterOrderReceiver(this, receiver);
    }

    private BroadcastReceiver receiver = new OrderListReceiver(this);

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        requestOrders();
    }

}
