/*
 * Retries a failed later page of comments by calling onLoadMore on the activity of the callback
 * that created this listener.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

class CommentsRetryClickListener implements View.OnClickListener {
    final CommentsLoadCallback callback;

    CommentsRetryClickListener(CommentsLoadCallback callback) {
        this.callback = callback;
    }

    @Override public void onClick(View v) {
        callback.activity.onLoadMore();
    }
}
