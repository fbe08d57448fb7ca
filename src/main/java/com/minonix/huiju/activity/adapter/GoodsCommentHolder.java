/*
 * Holds the looked-up content, author, time and rating views of one comment row, stored as that
 * row's tag.
 */
package com.minonix.huiju.activity.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

class GoodsCommentHolder {
    TextView contentView;
    TextView authorView;
    TextView timeView;
    RatingBar ratingBar;

    GoodsCommentHolder(GoodsCommentAdapter adapter) {
        this.adapter = adapter;
    }

    final GoodsCommentAdapter adapter;
}
