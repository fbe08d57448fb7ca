/*
 * Collapses one goods row on the comment screen by removing its id from the adapter's expanded set
 * and redrawing; the row then shows only its hint.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

import com.minonix.huiju.model.Goods;

class HideCommentBoxListener implements View.OnClickListener {
    final CommentGoodsAdapter adapter;
    final Goods goods;

    HideCommentBoxListener(CommentGoodsAdapter commentGoodsAdapter, Goods currentGoods) {
        adapter = commentGoodsAdapter;
        goods = currentGoods;
    }

    @Override
    public void onClick(View v) {
        adapter.expandedGoods.remove(goods.getId());
        adapter.notifyDataSetChanged();
    }

}
