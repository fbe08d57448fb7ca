/*
 * Covers the goods-list screens: the category tab on HomeActivity, the promotion list opened from
 * the home page, and SearchGoodsActivity with its hot words, keyword history and price sort. Each
 * list is a GoodsListFragment whose page field the tests watch. The page reaching 2 marks a first
 * page answered, and a reload brings it back to 2. The search field and helper let a test run one
 * search after another on the same screen. Reassigning the field after recreation keeps the helper
 * pointed at the live activity.
 */
package com.minonix.huiju.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.minonix.huiju.R;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.notify.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class CategorySearchTest extends ShopTestBase {

    @Test
    public void categoryTabListsGoodsOfTheTappedCategoryAndAddsToCart() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab2).performClick();
        // Commits the tab switch so the fragments can be looked up.
        idle();
        CategoryFragment categories = fragment(home, CategoryFragment.class);
        // The goods list may not exist yet when waiting starts, so the wait first checks that it
        // is there.
        waitFor(() -> fragment(home, GoodsListFragment.class) != null && fragment(home, GoodsListFragment.class).page == 2);
        GoodsListFragment list = fragment(home, GoodsListFragment.class);
        assertEquals(8, categories.categoryAdapter.getCount());
        // The goods of the first of the eight categories are shown before any tap.
        assertEquals(Arrays.asList("红富士苹果", "赣南脐橙", "海南香蕉"), names(list));

        ListView categoryList = (ListView) categories.getView().findViewById(R.id.category_list);
        // Taps the second category, and the same list fragment reloads with that category's goods.
        categoryList.performItemClick(null, 1, 1);
        waitFor(() -> list.page == 2);
        assertEquals(Arrays.asList("有机西兰花", "西红柿", "黄瓜"), names(list));

        View row = list.listView.getAdapter().getView(1, null, list.listView);
        row.findViewById(R.id.add_car_btn).performClick();
        waitFor(() -> ShoppingCartManager.getInstance().getTotalAmount() == 1);
        // This toast is built by ToastUtils with its own view, so it is read with the toast helper
        // rather than with ShadowToast's text.
        assertEquals("添加购物车成功！", toast());
        TextView badge = (TextView) home.findViewById(R.id.shopcar_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void promotionListShowsPromotedGoodsWithTheirOldPrices() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainPageFragment page = fragment(home, MainPageFragment.class);
        waitFor(() -> page.adapter.getCount() > 0);
        // The header's more link only records an intent, and the test builds GoodsCategoryActivity
        // from it because Robolectric does not launch started activities.
        page.headerView.findViewById(R.id.more).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        GoodsCategoryActivity promotions = Robolectric.buildActivity(GoodsCategoryActivity.class, intent).setup().get();
        GoodsListFragment list = fragment(promotions, GoodsListFragment.class);
        waitFor(() -> list.page == 2);
        assertEquals("热卖促销", ((TextView) promotions.findViewById(R.id.textview_title)).getText().toString());
        assertEquals(9, names(list).size());
        // All nine promoted goods arrive in one page, so the list offers no more.
        assertFalse(list.listView.hasMoreItems());
        View row = list.listView.getAdapter().getView(0, null, list.listView);
        assertEquals("￥9.90", ((TextView) row.findViewById(R.id.goods_price)).getText().toString());
        // Promoted goods show their old price beside the current one.
        assertEquals(View.VISIBLE, row.findViewById(R.id.original_price).getVisibility());
    }

    @Test
    public void recreatedListScreensKeepOneList() {
        Intent intent = GoodsCategoryActivity.newIntent(RuntimeEnvironment.getApplication(), null, 1, null);
        ActivityController<GoodsCategoryActivity> promotions = Robolectric.buildActivity(GoodsCategoryActivity.class, intent).setup();
        // Recreating restores the saved fragment, and a count of one shows that the screen does
        // not add a second list on top of it.
        promotions.recreate();
        idle();
        assertEquals(1, promotions.get().getFragmentManager().getFragments().size());

        ActivityController<SearchGoodsActivity> searches = Robolectric.buildActivity(SearchGoodsActivity.class).setup();
        // The field must point at the live activity before search() runs, and again after
        // recreate, because the helper reads it.
        search = searches.get();
        search("牛奶");
        search = searches.recreate().get();
        search("鸡蛋");
        assertEquals(1, search.getFragmentManager().getFragments().size());
    }

    /**
     * Shared by the search helper and the tests; each search test assigns it before use.
     */
    private SearchGoodsActivity search;

    private void search(String keyword) {
        search.searchView.getEditText().setText(keyword);
        search.findViewById(R.id.search_btn).performClick();
        // idle commits the fragment transaction the search starts, so the list can be looked up.
        idle();
        GoodsListFragment list = fragment(search, GoodsListFragment.class);
        // Every search ends with a fresh first page, so the next search starts from a settled
        // list.
        waitFor(() -> list.page == 2);
    }

    @Test
    public void searchKeepsTheFiveNewestKeywordsUntilCleared() {
        search = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        TextView hotword = (TextView) search.findViewById(R.id.hotword1);
        // Hot words come from the server, so the first one becomes visible only after they arrive.
        waitFor(() -> hotword.getVisibility() == View.VISIBLE);
        assertEquals("苹果", hotword.getText().toString());

        search.findViewById(R.id.search_btn).performClick();
        assertEquals("关键字不能为空！", ShadowToast.getTextOfLatestToast());
        // An empty keyword stops at the toast and leaves the history preference as an empty
        // string.
        assertEquals("", AppPreferences.getString(SearchGoodsActivity.PREF_KEY_SEARCH_HISTORY));

        hotword.performClick();
        idle();
        GoodsListFragment list = fragment(search, GoodsListFragment.class);
        waitFor(() -> list.page == 2);
        assertEquals(Arrays.asList("红富士苹果"), names(list));
        // There are six searches in all, the hot word included. Newest first, the five newest are
        // 苹果, 橙, 大米, 鸡蛋 and 牛奶, so the earlier 苹果 is not shown twice either way.
        for (String keyword : new String[] {"牛奶", "鸡蛋", "大米", "橙", "苹果"}) {
            search(keyword);
        }
        // Tapping the search field brings up the history list.
        search.searchView.getEditText().performClick();
        ViewGroup history = (ViewGroup) search.findViewById(R.id.search_history_container);
        assertEquals(6, history.getChildCount()); // five keywords and the clear row
        String[] shown = new String[5];
        for (int i = 0; i < 5; i++) {
            shown[i] = ((TextView) history.getChildAt(i).findViewById(R.id.history_name)).getText().toString();
        }
        assertEquals(Arrays.asList("苹果", "橙", "大米", "鸡蛋", "牛奶"), Arrays.asList(shown));

        // The row after the five keywords clears the history, hides the list and empties the
        // preference.
        history.getChildAt(5).performClick();
        assertEquals(View.GONE, history.getVisibility());
        assertEquals("", AppPreferences.getString(SearchGoodsActivity.PREF_KEY_SEARCH_HISTORY));
    }

    @Test
    public void aSearchAfterClearingTheHistoryKeepsOnlyItsKeyword() {
        search = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        search("牛奶");
        search.searchView.getEditText().performClick();
        ((ViewGroup) search.findViewById(R.id.search_history_container)).getChildAt(1).performClick();
        search("鸡蛋");
        // The stored history is the new keyword alone, with nothing left of the cleared ones.
        assertEquals("鸡蛋", AppPreferences.getString(SearchGoodsActivity.PREF_KEY_SEARCH_HISTORY));
    }

    @Test
    public void searchResultsSortByPriceBothWays() {
        search = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        search("水果");
        GoodsListFragment list = fragment(search, GoodsListFragment.class);
        assertEquals(Arrays.asList("红富士苹果", "赣南脐橙", "海南香蕉"), names(list));
        // Each tap on the order icon reloads the list sorted by price in the other direction, so
        // the second tap gives exactly the reverse of the first.
        search.findViewById(R.id.order_img).performClick();
        waitFor(() -> list.page == 2);
        assertEquals(Arrays.asList("海南香蕉", "红富士苹果", "赣南脐橙"), names(list));
        search.findViewById(R.id.order_img).performClick();
        waitFor(() -> list.page == 2);
        assertEquals(Arrays.asList("赣南脐橙", "红富士苹果", "海南香蕉"), names(list));
    }
}
