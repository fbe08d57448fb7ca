/*
 * Shows a goods category screen with a category list, two title tabs and a search icon. When the
 * view is created it shows the loading state and posts a category-list request; the response goes
 * to categoryCallback, which was built with this fragment. showLoading, showError and showContent
 * switch between the empty view and the content container. showGoodsList keeps a single goods-list
 * child fragment, adding it on first use and afterwards only changing its category. The address
 * receiver is registered in onCreate and unregistered in onDestroy, so it stays registered across
 * view recreation.
 */
package com.minonix.huiju.activity.main;

import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.log.Logger;
import com.minonix.common.view.EmptyView;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseFragment;
import com.minonix.huiju.activity.adapter.GoodsCategoryAdapter;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.CategoryResponse;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.notify.ApiClient;
import com.minonix.huiju.stat.StatHelper;

public class CategoryFragment extends BaseFragment implements View.OnClickListener {

    GoodsCategoryAdapter categoryAdapter;

    private View contentContainer;

    private GoodsListFragment goodsListFragment;

    private View serviceTitle;

    private ListView categoryList;


    private View goodsTitle;

    Logger log = Logger.forTag(CategoryFragment.class.getSimpleName());

    /**
     * Built once with this fragment passed in and reused by every loadCategories call, so every
     * category response goes to the same handler.
     */
    private ResponseHandler<CategoryResponse> categoryCallback = new CategoryLoadCallback(this,
            CategoryResponse.class);

    /**
     * Posts to the category list URL with no extra parameters. The result arrives asynchronously
     * through categoryCallback, which is why onViewCreated shows the loading state first.
     */
    final void loadCategories() {
        ApiClient.getInstance().postWithCommonParams(HttpUrl.categoryListUrl, null,
                categoryCallback);
    }

    private EmptyView emptyView;

    private BroadcastReceiver receiver = new CategoryAddressReceiver(this);

    private void initTabs(View baseView) {
        goodsTitle = baseView.findViewById(R.id.goods_title);
        serviceTitle = baseView.findViewById(R.id.service_title);

        goodsTitle.setOnClickListener(this);
        serviceTitle.setOnClickListener(this);

        goodsTitle.setSelected(true);
    }

    /**
     * The child fragment is created and added only on the first call; later calls go through
     * setCategory, so repeated selections never stack fragments in goods_list_container.
     * commitAllowingStateLoss lets the add run even after state was saved, although that add may
     * then be lost on restore.
     */
    void showGoodsList(String category) {
        if (goodsListFragment == null) {
            goodsListFragment = GoodsListFragment.newInstance(2, category, false);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.goods_list_container, goodsListFragment);
            transaction.commitAllowingStateLoss();
        } else {
            goodsListFragment.setCategory(category);
        }
    }

    /**
     * Uses emptyView and contentContainer, which are assigned in onViewCreated, so this and the
     * other state methods must not run before the view exists.
     */
    final void showLoading() {
        emptyView.showEmptyTips("加载中...");
        contentContainer.setVisibility(View.GONE);
    }

    /**
     * The error tip carries a click listener built with this fragment, so tapping the error view
     * can start another load.
     */
    final void showError() {
        contentContainer.setVisibility(View.GONE);
        emptyView.showEmptyTips("网络连接失败，点击重新加载", R.drawable.img_error,
                new RefreshClickListener(this));
    }

    final void showContent() {
        emptyView.hideEmptyTips();
        contentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The tab branches only flip selected states: the clicked title is selected and the other one
     * is cleared, so one tab always looks active. No list content changes here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_title:
                v.setSelected(true);
                serviceTitle.setSelected(false);
                break;
            case R.id.service_title:
                v.setSelected(true);
                goodsTitle.setSelected(false);
                break;
            case R.id.search_icon:
                Intent intent = new Intent(getActivity(), SearchGoodsActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Pairs with the unregister in onDestroy, so the receiver lives for the whole fragment
     * lifetime rather than only while a view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserManager.registerAddressReceiver(getActivity(), receiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflates without a parent, so the root's layout parameters from the XML are not applied
        // against container.
        return inflater.inflate(R.layout.category_fragment, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManager.unregisterAddressReceiver(getActivity(), receiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Logs the same event code each time the view is created, including on recreation.
        StatHelper.logEvent("70000");

        initTabs(view);

        categoryList = (ListView) view.findViewById(R.id.category_list);
        categoryAdapter = new GoodsCategoryAdapter(getActivity());
        categoryList.setAdapter(categoryAdapter);
        categoryList.setOnItemClickListener(new CategoryItemClickListener(this));

        // Assigned before showLoading runs below, which needs both views.
        contentContainer = view.findViewById(R.id.container);
        emptyView = (EmptyView) view.findViewById(R.id.empty_view);

        view.findViewById(R.id.search_icon).setOnClickListener(this);

        // The loading state hides the content until the request finishes; the order matters
        // because loadCategories returns before any response arrives.
        showLoading();
        loadCategories();

    }
}
