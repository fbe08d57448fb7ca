/*
 * Restarts comment loading from the error view: it shows the loading view first, then calls
 * loadComments on the activity.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

class CommentsRefreshClickListener implements View.OnClickListener {
    final GoodsCommentListActivity activity;

    CommentsRefreshClickListener(GoodsCommentListActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.showLoading();
        activity.loadComments();
    }
}
