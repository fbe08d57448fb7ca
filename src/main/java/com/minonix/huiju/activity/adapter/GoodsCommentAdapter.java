/*
 * Binds GoodsComments items into goods_comment_item rows showing content, author, time and a star
 * rating. Each row's child views are looked up once and kept in a GoodsCommentHolder tag for later
 * binds.
 */
package com.minonix.huiju.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.minonix.common.adapter.TemplateAdapter;
import com.minonix.huiju.R;
import com.minonix.huiju.model.GoodsComments;

public class GoodsCommentAdapter extends TemplateAdapter<GoodsComments> {


    public GoodsCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_comment_item;
    }

    @Override
    public void bindView(GoodsComments comment, int position, View view) {
        GoodsCommentHolder holder = (GoodsCommentHolder) view.getTag();
        if (holder == null) {
            holder = new GoodsCommentHolder(this);
            holder.contentView = (TextView) view.findViewById(R.id.comment_text);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
            holder.authorView = (TextView) view.findViewById(R.id.name);
            holder.timeView = (TextView) view.findViewById(R.id.time);
            view.setTag(holder);
        }


        // All four fields are set on every bind, so a reused row shows nothing of the comment it
        // held before.
        holder.contentView.setText(comment.getContent());
        holder.authorView.setText(comment.getAuthor());
        holder.timeView.setText(comment.getTime());
        // The star value goes straight to RatingBar.setRating, which takes a float.
        holder.ratingBar.setRating(comment.getStar());
    }

}
