/*
 * Handles the reply to a whole-order rating sent by SubmitCommentClickListener. Success marks the
 * order as commented, redraws the screen and then updates the finished state. Errors show the
 * server's message if there is one, else a fixed failure text, and leave the order unchanged.
 */
package com.minonix.huiju.activity.order;

import android.text.TextUtils;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.http.response.BaseResponse;

class SubmitCommentCallback extends ResponseHandler<BaseResponse> {
    final SubmitCommentClickListener parent;

    SubmitCommentCallback(SubmitCommentClickListener submitCommentClickListener, Class clazz) {
        super(clazz);
        parent = submitCommentClickListener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        parent.activity.order.setHasComment(true);
        parent.activity.refreshView();
        parent.activity.notifyCommentFinished();
    }

    @Override
    public void onError(BaseResponse baseResponse) {
        String errMsg = baseResponse.getErrMsg();
        if (TextUtils.isEmpty(errMsg)) {
            ToastUtils.showFailToast(parent.activity.context, parent.activity.getString(R.string.comment_fail));
        } else {
            ToastUtils.showFailToast(parent.activity.context, errMsg);
        }
    }
}
