/*
 * Lists the comments for one goods item beneath a header view. onCreate reads the goods id, builds
 * the paging list, shows the loading tip and sends the first request. Replies go to the shared
 * commentsCallback, and the show methods swap between the empty view and the list. Loading more
 * sends the same request with whatever page holds at that moment.
 */
package com.minonix.huiju.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.log.Logger;
import com.minonix.common.view.EmptyView;
import com.minonix.common.view.LoadMoreListener;
import com.minonix.common.view.PagingListView;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseActivity;
import com.minonix.huiju.activity.adapter.GoodsCommentAdapter;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.CommentsListResponse;
import com.minonix.huiju.model.Goods;
import com.minonix.huiju.notify.ApiClient;
import com.minonix.huiju.view.CommentHeaderView;

import java.util.HashMap;
import java.util.Map;

public class GoodsCommentListActivity extends BaseActivity implements LoadMoreListener {
    CommentHeaderView headerView;

    PagingListView listView;

    private GoodsCommentAdapter adapter;

    private EmptyView emptyView;

    /**
     * Starts at 1. Nothing in this class changes it, so loadComments and onLoadMore both send its
     * current value.
     */
    int page = 1;

    private String goodsId;

    /**
     * One handler instance serves the first load and every later page.
     */
    private ResponseHandler<CommentsListResponse> commentsCallback = new CommentsLoadCallback(this, CommentsListResponse.class);

    public static void start(Context context, Goods goods) {
        Intent intent = new Intent(context, GoodsCommentListActivity.class);
        intent.putExtra("goods", goods);

        context.startActivity(intent);
    }

    /**
     * A serialized Goods extra takes precedence, and its numeric id is turned into a string.
     * Otherwise the plain goodsId extra is used. If neither yields an id, the method shows a toast
     * and calls finish, but onCreate still continues after it returns.
     */
    private void readGoodsId() {
        Goods goods = (Goods) getIntent().getSerializableExtra("goods");
        if (goods == null) {
            goodsId = getIntent().getStringExtra("goodsId");
        } else {
            goodsId = String.valueOf(goods.getId());
        }

        if (TextUtils.isEmpty(goodsId)) {
            ToastUtils.showToast(this, "参数异常");
            finish();
        }
    }

    /**
     * The header is added before setAdapter, the order ListView needs for header views on older
     * platform versions.
     */
    private void initViews() {
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        listView = (PagingListView) findViewById(R.id.paging_list);
        listView.setPagingableListener(this);

        adapter = new GoodsCommentAdapter(this);

        headerView = new CommentHeaderView(this);
        listView.addHeaderView(headerView);

        listView.setAdapter(adapter);
    }

    final void loadComments() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", goodsId);

        ApiClient.getInstance().requestItems(page, HttpUrl.getCommentsUrl, params, commentsCallback);
    }

    final void showLoading() {
        emptyView.showEmptyTips("加载中...");
        listView.setVisibility(View.GONE);
    }

    /**
     * A click on the error tip hands control to CommentsRefreshClickListener.
     */
    final void showError() {
        listView.setVisibility(View.GONE);
        emptyView.showEmptyTips("网络连接失败，点击重新加载", R.drawable.img_error,
                new CommentsRefreshClickListener(this));
    }

    final void showContent() {
        emptyView.hideEmptyTips();
        listView.setVisibility(View.VISIBLE);
    }

    final void showEmpty() {
        emptyView.showEmptyTips("暂无消息", R.drawable.img_news_empty, null);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        Logger.error("GoodsCommentListActivity", "onLoadMoreItems called!");

        // Builds the same request as loadComments and differs only in being triggered by the
        // list's paging.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", goodsId);

        ApiClient.getInstance().requestItems(page, HttpUrl.getCommentsUrl, params, commentsCallback);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments_list);

        // The title is formatted with a count of 0 until something else sets it.
        setTitle(getResources().getString(R.string.goods_comment_title, 0));

        readGoodsId();
        initViews();

        // The loading tip goes up before the request, so the list stays hidden until a reply
        // arrives.
        showLoading();
        loadComments();
    }

}
