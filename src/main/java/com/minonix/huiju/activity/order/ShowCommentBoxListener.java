/*
 * Expands one goods row on the comment screen by recording its id as expanded in the adapter and
 * redrawing, which shows the stars and the text box.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

import com.minonix.huiju.model.Goods;

class ShowCommentBoxListener implements View.OnClickListener {
    final CommentGoodsAdapter adapter;
    final Goods goods;

    ShowCommentBoxListener(CommentGoodsAdapter commentGoodsAdapter, Goods currentGoods) {
        adapter = commentGoodsAdapter;
        goods = currentGoods;
    }

    @Override
    public void onClick(View v) {
        adapter.expandedGoods.put(goods.getId(), true);
        adapter.notifyDataSetChanged();
    }

}
