/*
 * Handles each page of the paged comment list, with activity.page holding the number of the next
 * page. On page 1, a null result or an error shows the error view and an empty list shows the
 * empty view. Later pages are appended through the list view. A failed later page toasts and puts
 * a retry button in the loading row.
 */
package com.minonix.huiju.activity.main;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.CommentsListResponse;

class CommentsLoadCallback extends ResponseHandler<CommentsListResponse> {
    final GoodsCommentListActivity activity;

    CommentsLoadCallback(GoodsCommentListActivity activity, Class claxx) {
        super(claxx);
        this.activity = activity;
    }

    @Override public void onSuccess(CommentsListResponse obj) {
        if (obj == null && activity.page == 1) {
            activity.showError();
            return;
        }

        if (obj != null && activity.page == 1 && obj.getData().size() <= 0) {
            activity.showEmpty();
            return;
        }

        activity.showContent();
        // The page advances only after a successful load, so after an error it still holds the
        // number that failed.
        activity.page = activity.page + 1;
        activity.listView.onFinishLoading(obj.isMore(), obj.getData());
        // The title is rewritten on every page with the total count from the latest response.
        activity.setTitle(activity.getResources().getString(R.string.goods_comment_title, obj.getCount()));
        activity.headerView.loadData(obj);
    }

    @Override public void onError(BaseResponse error) {
        if (activity.page == 1) {
            activity.showError();
        } else {
            ToastUtils.showFailToast(
                    activity,
                    "网络异常，请稍候重试!" + error.getErrorNo() + " " + error.getErrMsg());
            activity.listView.updateLoadingViewOnNetError(new CommentsRetryClickListener(this));
        }
    }
}
