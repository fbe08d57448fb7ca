/*
 * Shows one goods item: a header view above a list of images, a bottom bar with an add-to-cart
 * action, and an empty view used while loading or after an error. onCreate builds the views, shows
 * the loading tip and requests the detail using the goodsId extra. GoodsDetailLoadCallback handles
 * that reply, and AddToCartCallback is held in the package-visible cartCallback. Opening the
 * screen and backing out of it each log a stat event.
 */
package com.minonix.huiju.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.EmptyView;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseActivity;
import com.minonix.huiju.activity.adapter.ImageAdapter;
import com.minonix.huiju.stat.StatHelper;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.GoodsListResponse;
import com.minonix.huiju.http.response.ShoppingCartResponse;
import com.minonix.huiju.model.Goods;
import com.minonix.huiju.notify.ApiClient;
import com.minonix.huiju.view.GoodsDetailHeaderView;
import com.minonix.huiju.view.ShoppingCardBottomBar;

public class GoodsDetailActivity extends BaseActivity {

    Goods goods;

    ImageAdapter adapter;

    GoodsDetailHeaderView headerView;

    private EmptyView emptyView;

    private ListView listView;

    private ShoppingCardBottomBar bottomBar;

    /**
     * Both handlers are created with the activity, before onCreate runs, so they exist before
     * initViews or any request.
     */
    private ResponseHandler<GoodsListResponse> goodsCallback = new GoodsDetailLoadCallback(this, GoodsListResponse.class);

    ResponseHandler<ShoppingCartResponse> cartCallback = new AddToCartCallback(this, ShoppingCartResponse.class);

    private void initViews() {
        bottomBar = (ShoppingCardBottomBar) findViewById(R.id.shopping_card_bar);
        bottomBar.showAddCard();
        bottomBar.setOnAddCardClickLis(new AddToCartClickListener(this));
        listView = (ListView) findViewById(R.id.content_list);

        headerView = new GoodsDetailHeaderView(this);
        listView.addHeaderView(headerView);

        adapter = new ImageAdapter(this);
        listView.setAdapter(adapter);

        emptyView = (EmptyView) findViewById(R.id.empty_view);
    }

    /**
     * Only goodsId goes into the intent. loadGoods reads it back under the same key on each call,
     * so a retry requests the same item.
     */
    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);

        context.startActivity(intent);
    }

    final void loadGoods() {
        String goodsId = getIntent().getStringExtra("goodsId");

        ApiClient.getInstance().requestDetail(goodsId, HttpUrl.goodsDetailUrl, goodsCallback);
    }

    final void showLoading() {
        emptyView.showEmptyTips("加载中...");
        listView.setVisibility(View.GONE);
    }

    final void showError() {
        listView.setVisibility(View.GONE);
        // A click on the error tip goes to GoodsDetailRefreshClickListener.
        emptyView.showEmptyTips("网络连接失败，点击重新加载", R.drawable.img_error,
                new GoodsDetailRefreshClickListener(this));
    }

    final void showContent() {
        emptyView.hideEmptyTips();
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The event is logged before the default handling closes the screen.
        StatHelper.logEvent("40006");

        super.onBackPressed();
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.goods_detail_activity);
        setTitle("商品详情");

        initViews();

        // The loading tip comes first, so the list is hidden until the detail reply arrives.
        showLoading();
        loadGoods();

        StatHelper.logEvent("40000");
	}

    @Override
    protected void onResume() {
        super.onResume();

    }
}
