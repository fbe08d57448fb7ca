/*
 * Shows an order's goods for commenting, plus a footer with an overall rating bar and either a
 * send control or an already-commented notice. The order comes as a serialized "order" extra, or
 * is fetched by an integer "orderId" extra through LoadCommentOrderCallback. refreshView builds
 * the adapter and picks which footer views to show. notifyCommentFinished broadcasts the order
 * after a comment is sent, so other screens can update.
 */
package com.minonix.huiju.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.minonix.common.log.Logger;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseActivity;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.OrderListResponse;
import com.minonix.huiju.manager.OrderBroadcasts;
import com.minonix.huiju.model.Goods;
import com.minonix.huiju.model.Order;
import com.minonix.huiju.notify.ApiClient;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SendCommentActivity extends BaseActivity {

    ListView commentList;

    private View footerView;

    private View sendCommentView;
    RatingBar ratingBar;

    private View hasCommentView;
    Order order;
    CommentGoodsAdapter commentAdapter;
    private Logger logger = Logger.forTag(SendCommentActivity.class.getSimpleName());

    /**
     * The whole order is passed serialized, so onCreate can show it without a network request.
     */
    public static void start(Order order, Context context) {
        Intent intent = new Intent(context, SendCommentActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    private void loadOrder(int orderId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", "" + orderId);
        ApiClient.getInstance().postWithCommonParams(HttpUrl.getOrderUrl, params, new LoadCommentOrderCallback(this, OrderListResponse.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_comment);
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("order");
        if (serializable != null) {
            order = (Order) serializable;

        } else {
            // Read as an int with -1 as the missing value; when it is missing, onCreate returns
            // before any views are bound.
            int orderId = intent.getIntExtra("orderId", -1);
            if (orderId == -1) {
                return;
            } else {
                loadOrder(orderId);
            }
        }
        // When the order is being fetched, this first refreshView runs with order still null.
        bindViews();
        refreshView();
    }

    final void refreshView() {
        // the order may still be loading
        Boolean hasComment = order != null ? order.isHasComment() : null;
        // A null or false order-level flag is treated as not commented, so the rating bar and send
        // view are shown.
        if (hasComment != null && hasComment) {
            ratingBar.setVisibility(View.GONE);
            sendCommentView.setVisibility(View.GONE);
            hasCommentView.setVisibility(View.VISIBLE);
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            sendCommentView.setVisibility(View.VISIBLE);
            hasCommentView.setVisibility(View.GONE);
            sendCommentView.setOnClickListener(new SubmitCommentClickListener(this));
        }
        if (order != null) {
            // The adapter is built from the whole order rather than a goods list, and a new one
            // replaces the old on each refresh.
            commentAdapter = new CommentGoodsAdapter(order, this);
            commentList.setAdapter(commentAdapter);
        }
    }

    private void bindViews() {
        commentList = (ListView) findViewById(R.id.comment_list);
        footerView = getLayoutInflater().inflate(R.layout.send_comment_list_footer, null);
        sendCommentView = footerView.findViewById(R.id.send_comment);
        ratingBar = (RatingBar) footerView.findViewById(R.id.distribution_star);
        hasCommentView = footerView.findViewById(R.id.has_comment);
        // Only a footer is added; the rating and send views live in it.
        commentList.addFooterView(footerView);
    }

    /**
     * Marks the order's comment status as 2 only when every goods item and the order itself report
     * a comment; the change broadcast is sent either way. For example, goods flags [true, null]
     * leave the status unchanged, while [true, true] with the order flag true set it to 2.
     */
    public void notifyCommentFinished() {
        boolean orderCommentFinish = true;
        for (Goods goods : order.getGoods()) {
            // A null flag counts as not commented, so the loop stops at the first goods item that
            // is missing a comment.
            if (goods.isHasComment() == null || !goods.isHasComment()) {
                orderCommentFinish = false;
                break;
            }
        }

        orderCommentFinish = (orderCommentFinish && order.isHasComment() != null && order.isHasComment()) ? true : false;
        logger.debug("sendChangeBroadcast,orderCommentFinish = " + orderCommentFinish);
        if (orderCommentFinish) {
            order.setCommentStatus(2);
        }
        OrderBroadcasts.sendOrderChangeBroadcast(this, order);
    }

}
