/*
 * Submits one goods row's comment through the adapter, pairing the goods fixed when the listener
 * is made with the holder's current widget state. Any checks on those values are left to
 * submitComment.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

import com.minonix.huiju.model.Goods;

/**
 * Send button of one goods row. It reads the rating, anonymous flag and text from the row's holder
 * at click time, not at bind time.
 */
class SendGoodsCommentClickListener implements View.OnClickListener {
    final CommentGoodsAdapter adapter;
    /**
     * The goods is captured when the listener is made while the holder is read later, so both must
     * belong to the same row.
     */
    final Goods goods;
    final CommentItemHolder holder;

    SendGoodsCommentClickListener(CommentGoodsAdapter commentGoodsAdapter, Goods currentGoods, CommentItemHolder commentItemHolder) {
        adapter = commentGoodsAdapter;
        goods = currentGoods;
        holder = commentItemHolder;
    }

    @Override
    public void onClick(View v) {
        // The cast truncates the rating, so 4.5 is sent as 4, and 0.5 becomes 0, which
        // submitComment rejects.
        adapter.submitComment(goods,(int)holder.ratingBar.getRating(), holder.anonymousBox.isChecked(),holder.commentInput.getText().toString());
    }

}
