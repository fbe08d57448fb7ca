/*
 * Header for the comment list. It inflates comment_list_header into itself and shows the
 * response's total star score twice, as a RatingBar and as text.
 */
package com.minonix.huiju.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.minonix.huiju.R;
import com.minonix.huiju.http.response.CommentsListResponse;

public class CommentHeaderView extends LinearLayout {
    private RatingBar ratingBar; // 评分
    private TextView ratingPoint; // 分数
    private Context context;

    public CommentHeaderView(Context context) {
        this(context, null);
    }

    public CommentHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // The layout must be inflated before the findViewById calls below, or they return null.
        inflate(context, R.layout.comment_list_header, this);

        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        ratingPoint = (TextView) findViewById(R.id.rating_point);
    }

    public void loadData(CommentsListResponse response) {
        // The same getTotalStar value feeds both views; the response must not be null.
        ratingBar.setRating(response.getTotalStar());
        ratingPoint.setText(String.valueOf(response.getTotalStar()));
    }
}
