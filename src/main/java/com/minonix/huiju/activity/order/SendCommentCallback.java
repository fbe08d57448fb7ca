/*
 * Handles the reply to one goods comment posted by CommentGoodsAdapter.submitComment. Success
 * flags that goods as commented, lets the activity update its finished state, and redraws the list
 * so the row shows as done. Errors show the server's message when present, else a fixed failure
 * text, and the row keeps its current state for another try.
 */
package com.minonix.huiju.activity.order;

import android.text.TextUtils;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.model.Goods;

class SendCommentCallback extends ResponseHandler<BaseResponse> {
    final CommentGoodsAdapter adapter;
    final Goods goods;

    SendCommentCallback(CommentGoodsAdapter commentGoodsAdapter, Class clazz, Goods currentGoods) {
        super(clazz);
        adapter = commentGoodsAdapter;
        goods = currentGoods;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        goods.setHasComment(true);
        adapter.activity.notifyCommentFinished();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(BaseResponse baseResponse) {
        String errMsg = baseResponse.getErrMsg();
        if (TextUtils.isEmpty(errMsg)) {
            ToastUtils.showFailToast(adapter.activity, adapter.activity.getString(R.string.comment_fail));
        } else {
            ToastUtils.showFailToast(adapter.activity, errMsg);
        }
    }
}
