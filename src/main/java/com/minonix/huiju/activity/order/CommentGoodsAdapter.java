/*
 * Lists an order's goods on the comment screen, one row per item, each row showing either a
 * finished label or a collapsible rating and text box. Which rows are expanded is tracked by goods
 * id in expandedGoods; ShowCommentBoxListener and HideCommentBoxListener edit it and then call
 * notifyDataSetChanged to redraw. submitComment posts one item's rating, and its
 * SendCommentCallback flags the goods as commented and refreshes the list, so that row switches to
 * the finished state.
 */
package com.minonix.huiju.activity.order;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minonix.common.util.DisplayOptions;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.model.Goods;
import com.minonix.huiju.model.Order;
import com.minonix.huiju.notify.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentGoodsAdapter extends BaseAdapter {

    private Order order;

    /**
     * Taken from the order once in the constructor; counts, item ids and row contents are all read
     * from this list.
     */
    private List<Goods> goods;

    SendCommentActivity activity;

    public CommentGoodsAdapter(Order order, SendCommentActivity sendCommentActivity) {
        this.order = order;
        goods = order.getGoods();
        activity = sendCommentActivity;
    }

    /**
     * Keyed by goods id rather than list position, so the expanded state stays with an item when
     * rows are recycled; a missing key or false means collapsed.
     */
    SparseArray<Boolean> expandedGoods = new SparseArray<Boolean>();


    /**
     * Sends one item's comment only when at least one star is set; a zero rating shows a tip and
     * sends nothing. Empty text is left out of the request rather than sent blank, and the
     * anonymous flag goes as "true" or "false". For example, rating 4, not anonymous and no text
     * posts goodsId, star=4, anonymous=false and orderId.
     */
    final void submitComment(Goods currentGoods, int rateValue, boolean isAnonymous, String content) {
        if (rateValue <= 0) {
            ToastUtils.showFailToast(activity, activity.getString(R.string.star_null_tip));
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("goodsId", String.valueOf(currentGoods.getId()));
            params.put("star", String.valueOf(rateValue));
            params.put("anonymous", String.valueOf(isAnonymous));
            params.put("orderId", String.valueOf(order.getId()));
            if (!TextUtils.isEmpty(content)) {
                params.put("content", content);
            }
            ApiClient.getInstance().postWithCommonParams(HttpUrl.evalGoodsUrl, params, new
                    SendCommentCallback(this, BaseResponse.class, currentGoods));
        }
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the goods ids, not positions.
        return goods.get(position).getId();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommentItemHolder commentItemHolder;

        // Views are found once per inflated row and kept in a holder set as the row's tag;
        // recycled rows reuse that holder, so every visibility and listener below must be set on
        // each call, in both branches.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.send_comment_list_item, null);
            commentItemHolder = new CommentItemHolder();
            commentItemHolder.commentInput = (EditText) convertView.findViewById(R.id.comments_content);
            commentItemHolder.sendButton = (TextView) convertView.findViewById(R.id.send_comment);
            commentItemHolder.anonymousBox = (CheckBox) convertView.findViewById(R.id.comment_checkbox);
            commentItemHolder.goodsIcon = (ImageView) convertView.findViewById(R.id.goods_icon);
            commentItemHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.goods_star);
            commentItemHolder.commentHint = (TextView) convertView.findViewById(R.id.has_comment);
            commentItemHolder.commentLayout = convertView.findViewById(R.id.comment_layout);
            commentItemHolder.goodsName = (TextView) convertView.findViewById(R.id.comment_goods);
            commentItemHolder.laterButton = convertView.findViewById(R.id.later_comment);
            commentItemHolder.finishLabel = convertView.findViewById(R.id.comment_finish);

            convertView.setTag(commentItemHolder);
        } else {
            commentItemHolder = (CommentItemHolder) convertView.getTag();
        }

        Goods currentGoods = goods.get(position);
        commentItemHolder.goodsName.setText(currentGoods.getName());
        Boolean hasComment = currentGoods.isHasComment();
        // 已经评论过
        if (hasComment != null && hasComment) {
            commentItemHolder.ratingBar.setVisibility(View.GONE);
            commentItemHolder.finishLabel.setVisibility(View.VISIBLE);
            commentItemHolder.commentHint.setVisibility(View.GONE);
            commentItemHolder.commentLayout.setVisibility(View.GONE);
            commentItemHolder.commentInput.setVisibility(View.GONE);
            commentItemHolder.commentHint.setOnClickListener(null);
            commentItemHolder.laterButton.setOnClickListener(null);

        } else {
            // 没有评论过
            commentItemHolder.ratingBar.setVisibility(View.VISIBLE);
            commentItemHolder.commentHint.setText(R.string.comment_goods);
            commentItemHolder.commentInput.setVisibility(View.VISIBLE);


            commentItemHolder.commentHint.setText(R.string.comment_goods);
            commentItemHolder.commentHint.setOnClickListener(new ShowCommentBoxListener(this, currentGoods));
            commentItemHolder.finishLabel.setVisibility(View.GONE);

            // An expanded row shows the text box and stars and hides the hint; a collapsed one
            // shows only the hint, which expands the row when tapped.
            Boolean expand = expandedGoods.get(currentGoods.getId());
            if (expand != null && expand) {
                commentItemHolder.commentLayout.setVisibility(View.VISIBLE);
                commentItemHolder.ratingBar.setVisibility(View.VISIBLE);
                commentItemHolder.commentHint.setVisibility(View.GONE);
            } else {
                commentItemHolder.commentLayout.setVisibility(View.GONE);
                commentItemHolder.ratingBar.setVisibility(View.GONE);
                commentItemHolder.commentHint.setVisibility(View.VISIBLE);

            }

            commentItemHolder.laterButton.setOnClickListener(new HideCommentBoxListener(this, currentGoods));
        }
        DisplayImageOptions options = DisplayOptions.createOptions(R.drawable.img_goods_180_fail, R.drawable.img_goods_180_default,
                R.drawable.img_goods_180_default);
        ImageLoader.getInstance().displayImage(currentGoods.getIconUrl(), commentItemHolder.goodsIcon, options);

        // The send listener is rebound on each call so it always refers to this row's current
        // goods and holder.
        commentItemHolder.sendButton.setOnClickListener(new SendGoodsCommentClickListener(this, currentGoods,
                commentItemHolder));
        return convertView;
    }

}
