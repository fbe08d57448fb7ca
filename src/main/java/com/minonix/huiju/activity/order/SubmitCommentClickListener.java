/*
 * Posts a rating for the whole order on the comment screen, using the order id and the rating bar
 * value, with SubmitCommentCallback handling the reply.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.notify.ApiClient;

import java.util.HashMap;
import java.util.Map;

class SubmitCommentClickListener implements View.OnClickListener {
    final SendCommentActivity activity;

    SubmitCommentClickListener(SendCommentActivity mSendCommentActivity) {
        activity = mSendCommentActivity;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", activity.order.getId() + "");
        // The cast drops the fraction, so a rating of 3.5 is sent as star=3.
        int star = (int) activity.ratingBar.getRating();
        params.put("star", star + "");
        ApiClient.getInstance().postWithCommonParams(HttpUrl.evalOrderUrl, params, new SubmitCommentCallback(this,BaseResponse.class));

    }
}
