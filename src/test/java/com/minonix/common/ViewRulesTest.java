/*
 * Each test sets up one view on a started plain Activity, runs queued main-looper work where
 * timing matters, and checks one behaviour: cycling after an adapter swap, banner turning tied to
 * the window, dialog items on a second show, and the list footer and load-more trigger.
 */
package com.minonix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.minonix.common.view.CycleViewPager;
import com.minonix.common.view.OptionDialog;
import com.minonix.common.view.PagingExpandableListView;
import com.minonix.huiju.activity.order.OrderExpandableAdapter;
import com.minonix.huiju.model.Banner;
import com.minonix.huiju.model.Order;
import com.minonix.huiju.view.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The library's views as the app's screens create them. */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Pages that are plain views; the count can grow. */
    private static class Pages extends PagerAdapter {
        /**
         * A test changes this count directly, so notifyDataSetChanged must follow for the pager to
         * see the change.
         */
        int count;

        Pages(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            View page = new View(container.getContext());
            // The page view itself is returned as the key object, which isViewFromObject then
            // compares by identity.
            container.addView(page);
            return page;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Test
    public void aOnePageAdapterAfterSeveralPagesIsNotCycled() {
        CycleViewPager pager = new CycleViewPager(activity);
        // The pager gets three pages first and then one, so it has held a multi-page adapter
        // before the single-page one.
        pager.setAdapter(new Pages(3));
        Pages pages = new Pages(1);
        pager.setAdapter(pages);
        final int[] selected = {-1};
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                selected[0] = position;
            }
        });
        // The one-page adapter then grows to three, and selecting position 1 must report exactly
        // 1.
        pages.count = 3;
        pages.notifyDataSetChanged();
        pager.setCurrentItem(1);
        assertEquals(1, selected[0]);
    }

    @Test
    public void aBannerOutOfItsWindowStopsTurningUntilItIsBack() {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        BannerView banner = new BannerView(activity);
        root.addView(banner);
        banner.setData(new ArrayList<Banner>(Arrays.asList(new Banner(), new Banner(), new Banner())));
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Runs pending work so the banner has settled before its current page is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        int shown = pager.getCurrentItem();
        root.removeView(banner);
        // For six seconds out of the window the page must not change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(shown, pager.getCurrentItem());
        root.addView(banner);
        // Six more seconds after the banner is added back must move the page, so turning resumes
        // by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNotEquals(shown, pager.getCurrentItem());
    }

    @Test
    public void aMultiCheckDialogShowsMoreItemsTheSecondTime() {
        OptionDialog dialog = new OptionDialog(activity);
        // mode is private, so it is set by reflection before any items are added.
        ReflectionHelpers.setField(dialog, "mode", 3);
        dialog.addItem(1, "a");
        dialog.show();
        dialog.dismiss();
        // The check below expects exactly two rows, so the item from the first show must not be
        // kept alongside these.
        dialog.addItem(1, "a");
        dialog.addItem(2, "b");
        dialog.show();
        LinearLayout items = (LinearLayout) dialog.findViewById(IdRes.list_item_root);
        assertEquals(2, items.getChildCount());
        // Clicking the second row of the rebuilt list must not throw.
        items.getChildAt(1).performClick();
    }

    @Test
    public void aPageLoadedIntoTheExpandableListKeepsItsFooter() {
        PagingExpandableListView list = new PagingExpandableListView(activity);
        list.setAdapter(new OrderExpandableAdapter(new ArrayList<Order>(), activity, list));
        // Loading a page must leave exactly one footer in place.
        list.onFinishLoading(true, Collections.singletonList(new Order()));
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void theEndOfTheExpandableListLoadsMore() {
        PagingExpandableListView list = new PagingExpandableListView(activity);
        final int[] scrolls = {0};
        final boolean[] asked = {false};
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrolls[0]++;
            }
        });
        // The paging listener is set before the adapter and setHasMoreItems, so every condition
        // for the trigger can hold as soon as layout runs.
        list.setPagingableListener(() -> asked[0] = true);
        list.setAdapter(new OrderExpandableAdapter(new ArrayList<Order>(), activity, list));
        list.setHasMoreItems(true);
        activity.setContentView(list);
        // With no orders, the end of the list is already visible after layout, so the first scroll
        // event both reaches the caller's listener and asks for more.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scrolls[0] > 0);
        assertTrue(asked[0]);
    }
}
