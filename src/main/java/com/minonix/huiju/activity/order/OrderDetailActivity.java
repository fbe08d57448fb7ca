/*
 * Shows one order's goods, receiver, code, time, payment channel and status, and offers actions
 * that depend on the order's status. The order comes either as a serialized "order" extra, which
 * is shown at once, or as an "orderId" extra that is fetched through LoadOrderDetailCallback.
 * refreshView rebuilds the screen from the order field. Delete, complete and cancel requests go
 * through requestOrderAction and showCancelReasonDialog, called by listeners that hold this
 * activity. A broadcast receiver is registered in onCreate and unregistered in onDestroy, so
 * order-change broadcasts can reach OrderChangeReceiver while the screen is alive.
 */
package com.minonix.huiju.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.minonix.common.OrderStatusTexts;
import com.minonix.common.log.Logger;
import com.minonix.common.view.OptionDialog;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseActivity;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.OrderListResponse;
import com.minonix.huiju.manager.OrderBroadcasts;
import com.minonix.huiju.model.Goods;
import com.minonix.huiju.model.Order;
import com.minonix.huiju.notify.ApiClient;
import com.minonix.huiju.notify.Navigator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity {

    private TextView totalPriceText;
    private TextView statusText;
    private TextView payText;
    private TextView createTimeText;
    private TextView orderCodeText;
    private TextView addressText;
    private TextView receiverMobileText;
    private TextView receiverNameText;
    private View headerView;
    private View footerView;
    private ListView goodsList;
    private GoodsListAdapter goodsAdapter;
    private Button actionButton;
    private Button commentsButton;

    private View saveAddressView;
    private TextView cancelOrderText;
    private TextView backPayTipText;

    Order order;

    Logger logger = Logger.forTag(OrderDetailActivity.class.getSimpleName());

    /**
     * The adapter keeps this exact list, so updates must change its contents instead of replacing
     * the list.
     */
    List<Goods> goods = new ArrayList<>();

    /**
     * Requires bindViews to have run and order to be set. The adapter is created on the first call
     * and only notified on later calls, so the goods list must already hold the order's goods.
     */
    void refreshView() {
        if (goodsAdapter == null) {
            goodsAdapter = new GoodsListAdapter(goods, this);
            goodsAdapter.setClickable(true);
            goodsList.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
        totalPriceText.setText("\uffe5" + order.getTotalPrice());
        if (order.getAddress() != null) {
            receiverNameText.setText(order.getAddress().getUserName());
            receiverMobileText.setText(order.getAddress().getTel());
            // Community name and address are joined with no check for a repeated prefix, unlike
            // the confirm screen.
            addressText.setText(order.getAddress().getCommunityName() + order.getAddress().getAddress());
        }
        createTimeText.setText(order.getCreateTime());
        orderCodeText.setText(order.getOrderCode());
        payText.setText(order.getPayChannelDesc());
        // The status label is looked up by the numeric status in
        // OrderStatusTexts.orderStatusNames.
        statusText.setText(OrderStatusTexts.orderStatusNames.get(order.getStatus()));

        // status 2 and 1 offer deleting the order, the others offer cancelling it
        if (order.getStatus() == 2) {
            actionButton.setText(R.string.delete_order);
            actionButton.setBackgroundResource(R.drawable.btn_redline);
            actionButton.setTextColor(getResources().getColor(R.color.colorff9d00));
            // cancelOrderText exists only once the other branch below has run, so it may still be
            // null here.
            if (cancelOrderText != null) {
                cancelOrderText.setVisibility(View.INVISIBLE);
            }
            actionButton.setVisibility(View.VISIBLE);
            // Only status 2 also shows the back-pay tip in the footer.
            backPayTipText.setVisibility(View.VISIBLE);
        } else if (order.getStatus() == 1) {
            actionButton.setText(R.string.delete_order);
            actionButton.setBackgroundResource(R.drawable.btn_redline);
            actionButton.setTextColor(getResources().getColor(R.color.colorff9d00));
            if (cancelOrderText != null) {
                cancelOrderText.setVisibility(View.INVISIBLE);
            }
            actionButton.setVisibility(View.VISIBLE);
        } else {
            // For the remaining statuses the action button is hidden; the cancel text placed in
            // the title bar's right area becomes the way to act on the order.
            actionButton.setVisibility(View.GONE);
            actionButton.setText(R.string.received_goods);
            actionButton.setBackgroundResource(R.drawable.btn_red);
            actionButton.setTextColor(getResources().getColor(R.color.white));
            cancelOrderText = new TextView(context);
            cancelOrderText.setText(R.string.cancel_order);
            cancelOrderText.setTextColor(getResources().getColor(R.color.cancel_order_title));
            setRightViews(new View[] { cancelOrderText });
            cancelOrderText.setOnClickListener(new ShowCancelReasonListener(this));
        }
        // The background was just changed, and that can reset padding, so horizontal padding is
        // set again while top and bottom are kept.
        actionButton.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dip15),
                actionButton.getPaddingTop(),
                context.getResources().getDimensionPixelOffset(R.dimen.dip15),
                actionButton.getPaddingBottom());
        // status 4 is an unpaid order
        if (order.getStatus() == 4) {
            commentsButton.setVisibility(View.VISIBLE);
            commentsButton.setText(R.string.go_to_pay);
            commentsButton.setOnClickListener(new PayOrderClickListener(this));

        } else if (order.getCommentStatus() != null && order.getCommentStatus() == 1) {
            commentsButton.setVisibility(View.VISIBLE);
            commentsButton.setOnClickListener(new CommentOrderClickListener(this));

        } else {
            commentsButton.setVisibility(View.GONE);
        }
    }

    public static void start(Order order, Context context) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The id is sent as a String so that onCreate's getStringExtra("orderId") can read it.
        intent.putExtra("orderId", "" + order.getId());
        context.startActivity(intent);
    }

    /**
     * Fetches a single order by id; the response is handled by LoadOrderDetailCallback, which
     * receives this activity.
     */
    private void loadOrder(String orderId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", orderId);
        ApiClient.getInstance().postWithCommonParams(HttpUrl.getOrderUrl, params, new LoadOrderDetailCallback(this, OrderListResponse.class));
    }

    /**
     * Status 0 sends the complete request and every other status sends delete. For example, status
     * 2 posts to orderDeleteUrl with deleteOrder true, which the callback receives to tell the two
     * outcomes apart.
     */
    final void requestOrderAction() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", "" + order.getId());
        String actionUrl = null;
        if (order.getStatus() == 0) {
            actionUrl = HttpUrl.orderCompleteUrl;
        } else {
            actionUrl = HttpUrl.orderDeleteUrl;
        }
        final boolean deleteOrder = HttpUrl.orderDeleteUrl.equals(actionUrl);
        ApiClient.getInstance().postWithCommonParams(actionUrl, params, new OrderActionCallback(this, BaseResponse.class, deleteOrder));
    }

    /**
     * Builds the cancel-reason dialog from a layout. Cancel dismisses it; OK passes the reason
     * RadioGroup, the inflated view and the dialog to CancelOrderClickListener.
     */
    final void showCancelReasonDialog() {
        final OptionDialog dialog = new OptionDialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cancle_order_reason, null);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.reason_radio);
        Button okButton = (Button) view.findViewById(R.id.ok);
        Button cancelButton = (Button) view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
        okButton.setOnClickListener(new CancelOrderClickListener(this, radioGroup, view, dialog));
        dialog.setCustomView(view);
        dialog.show();
    }

    private void bindViews() {
        goodsList = (ListView) findViewById(R.id.order_goods_list);
        totalPriceText = (TextView) findViewById(R.id.total_price);
        actionButton = (Button) findViewById(R.id.order_btn);
        // Hidden until refreshView decides which action the status allows.
        actionButton.setVisibility(View.INVISIBLE);
        commentsButton = (Button) findViewById(R.id.comments_btn);
        headerView = getLayoutInflater().inflate(R.layout.activity_order_detail_header, null);
        footerView = getLayoutInflater().inflate(R.layout.activity_order_detail_footer, null);
        backPayTipText = (TextView) footerView.findViewById(R.id.back_pay_tip);
        receiverNameText = (TextView) headerView.findViewById(R.id.address_receive_name);
        receiverMobileText = (TextView) headerView.findViewById(R.id.address_receive_mobile);
        addressText = (TextView) headerView.findViewById(R.id.address_receive_detail);

        saveAddressView = headerView.findViewById(R.id.save_address);
        // The shared header layout has an address save button that this read-only screen hides.
        saveAddressView.setVisibility(View.INVISIBLE);

        orderCodeText = (TextView) footerView.findViewById(R.id.order_detail_code);
        createTimeText = (TextView) footerView.findViewById(R.id.order_detail_time);
        payText = (TextView) footerView.findViewById(R.id.order_detail_pay);
        statusText = (TextView) footerView.findViewById(R.id.order_detail_status);
        actionButton.setOnClickListener(new OrderDetailDeleteListener(this));
        // Header and footer are added here, before refreshView sets the adapter, as ListView needs
        // on older Android versions.
        goodsList.addHeaderView(headerView);
        goodsList.addFooterView(footerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the checkout layout, whose list, total and button ids bindViews looks up.
        setContentView(R.layout.activity_order_create);
        bindViews();
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("order");
        String orderId = intent.getStringExtra("orderId");
        // A serialized order takes precedence over an id; with neither, a toast is shown and the
        // activity finishes.
        if (serializable != null) {
            order = (Order) serializable;
            this.goods.addAll(order.getGoods());
            refreshView();
        } else if (orderId != null) {
            loadOrder(orderId);
        } else {
            ToastUtils.showFailToast(this.getApplication(), getString(R.string.R_string_no_order_tip));
            finish();
        }
        // Set by callers that came from the home screen; only then does the back key open the
        // fourth home tab.
        fromHome = intent.getBooleanExtra("home", false);
        setTitle(R.string.order_detail);
        initTitleBar();
        OrderBroadcasts.registerOrderReceiver(this, receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OrderBroadcasts.unregisterOrderReceiver(this, receiver);
    }

    boolean fromHome = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fromHome && keyCode == KeyEvent.KEYCODE_BACK) {
            Navigator.openTab4(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Field initializers run before onCreate, so the receiver already exists when it is registered
     * there.
     */
    private BroadcastReceiver receiver = new OrderChangeReceiver(this);

}
