/*
 * Holds the views of one comment-list row so CommentGoodsAdapter looks them up once per inflated
 * row and reuses them through the view's tag.
 */
package com.minonix.huiju.activity.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class CommentItemHolder {
    EditText commentInput;
    TextView sendButton;
    CheckBox anonymousBox;
    ImageView goodsIcon;
    RatingBar ratingBar;
    TextView commentHint, goodsName;
    View commentLayout, laterButton, finishLabel;
}
