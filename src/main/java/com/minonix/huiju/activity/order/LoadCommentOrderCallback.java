/*
 * Fills the comment screen once the order has loaded: it takes the first returned order, builds a
 * new CommentGoodsAdapter over its goods and attaches it to the list, then refreshes the view and
 * the comment-finished state. An empty list leaves the screen as it was with no message, while a
 * request error shows a load-failure toast.
 */
package com.minonix.huiju.activity.order;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.OrderListResponse;
import com.minonix.huiju.model.Order;

import java.util.List;

class LoadCommentOrderCallback extends ResponseHandler<OrderListResponse> {
    final SendCommentActivity activity;

    LoadCommentOrderCallback(SendCommentActivity mSendCommentActivity, Class clazz) {
        super(clazz);
        activity = mSendCommentActivity;
    }

    @Override
    public void onSuccess(OrderListResponse response) {
        List<Order> orders = response.getData();
        if (!orders.isEmpty()) {
            activity.order = orders.get(0);
            activity.commentAdapter = new CommentGoodsAdapter(activity.order, activity);
            activity.commentList.setAdapter(activity.commentAdapter);
            activity.refreshView();
            activity.notifyCommentFinished();
        }
    }

    @Override
    public void onError(BaseResponse baseResponse) {
        ToastUtils.showFailToast(activity.context,activity.context.getResources().getString(R.string.get_order_detail_fail));
    }
}
