/*
 * Tests HomeActivity and the fragments it hosts for its tabs. That covers the home page with its
 * banners, promotions, categories and paged recommendations, tab switching and the back-twice
 * exit. It also covers the start tab taken from the intent, a single page after recreation, the
 * address chooser for a user without an address, and the profile tab for a customer with orders
 * and for a guest. startHome waits until the home page's first recommendations are in the adapter,
 * so later assertions see loaded content.
 */
package com.minonix.huiju.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minonix.huiju.App;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.login.LoginActivity;
import com.minonix.huiju.activity.order.OrderListActivity;
import com.minonix.huiju.activity.user.AddressEditActivity;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.Banner;
import com.minonix.huiju.model.UserInfo;
import com.minonix.huiju.view.BannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

public class HomeTest extends ShopTestBase {

    private HomeActivity home;
    private MainPageFragment page;

    private void startHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        page = fragment(home, MainPageFragment.class);
        waitFor(() -> page.adapter.getCount() > 0);
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        startHome();
        home.findViewById(R.id.tab3).performClick();
        idle();
        // Switching tabs hides the previous fragment rather than removing it, so the home page is
        // still found and reported as hidden.
        assertTrue(fragment(home, ShoppingCartFragment.class).isVisible());
        assertTrue(page.isHidden());
        assertTrue(home.findViewById(R.id.tab3).isSelected());
        home.findViewById(R.id.tab2).performClick();
        idle();
        assertTrue(fragment(home, CategoryFragment.class).isVisible());
        assertTrue(fragment(home, ShoppingCartFragment.class).isHidden());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed, shows a toast and keeps the activity open.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The second press comes with the looper clock unmoved since the first, and it finishes
        // the activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aStartOnTheCartTabShowsTheCart() {
        // The extra names the tab's view id, so the cart is the first tab shown.
        home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("intent_extra_tab", R.id.tab3)).setup().get();
        idle();
        assertTrue(home.findViewById(R.id.tab3).isSelected());
        assertTrue(fragment(home, ShoppingCartFragment.class).isVisible());
        // The home page fragment is never created when the start tab is a different one.
        assertNull(fragment(home, MainPageFragment.class));
    }

    @Test
    public void aRecreatedHomeShowsOnePage() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().recreate().get();
        idle();
        // After recreation the restored fragment is reused, so the count stays at one.
        assertEquals(1, home.getFragmentManager().getFragments().size());
    }

    @Test
    public void withoutAnAddressTheHomePageOpensTheChooserOnce() {
        // Clears the address the base class saved by setting the manager's field directly.
        ReflectionHelpers.setField(UserManager.getInstance(), "address", null);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(AddressEditActivity.class.getName(), next(home));
        // A second null from next shows that the chooser was started only once.
        assertNull(next(home));
    }

    @Test
    public void aBannerImageOverHttpsIsLoaded() {
        startHome();
        Banner banner = new Banner();
        banner.setImageUrl("https://127.0.0.1/eshop/img/banner1.png");
        ImageView image = new ImageView(home);
        ((BannerView) page.headerView.getChildAt(0)).initPage(0, Collections.singletonList(banner), image);
        // The loader's URI for that view must begin with the https address, which shows such an
        // image is handed to the loader.
        assertTrue(String.valueOf(App.imageLoader.getLoadingUriForView(image)).startsWith(banner.getImageUrl()));
    }

    @Test
    public void homePageShowsItsSectionsLoadsMoreRefreshesAndChangesPlace() {
        startHome();
        ViewGroup banner = (ViewGroup) page.headerView.getChildAt(0);
        // There is one dot per banner, so three dots mean three banners.
        assertEquals(3, ((ViewGroup) banner.getChildAt(1)).getChildCount()); // a dot a banner
        assertEquals(9, ((AdapterView<?>) page.headerView.findViewById(R.id.promote_list)).getAdapter().getCount());
        assertEquals("新鲜水果", ((TextView) page.headerView.findViewById(R.id.cell1).findViewById(R.id.category_name)).getText().toString());
        assertEquals(View.VISIBLE, page.headerView.findViewById(R.id.cell6).getVisibility());
        // Six recommended goods at two per row make three rows, and after load more, twelve goods
        // make six rows.
        assertEquals(3, page.adapter.getCount()); // six recommended goods, two a row
        // The location shows the community name saved by the base class.
        assertEquals("望京花园", ((TextView) home.findViewById(R.id.location_tv)).getText().toString());

        page.onLoadMore();
        waitFor(() -> page.page == 2);
        assertEquals(6, page.adapter.getCount());
        // After page 2 the list reports that there is nothing more to load.
        assertFalse(page.listView.hasMoreItems());

        // Refreshing drops back to page 1 and its three rows.
        page.onRefreshBegin(page.refreshLayout);
        waitFor(() -> page.page == 1);
        assertEquals(3, page.adapter.getCount());

        home.findViewById(R.id.location_tv).performClick();
        assertEquals(AddressEditActivity.class.getName(), next(home));
    }

    @Test
    public void profileTabShowsTheCustomersOrderCounts() {
        UserInfo user = login("19915240002");
        // These form fields are shared by the cart add and the order create, and they tie each
        // order to this customer and to community 1001, the one the base class saves.
        String order = "&userId=" + user.getCustomerId()
                + "&addressInfo.userName=Li&addressInfo.tel=13800000000&addressInfo.address=A1&addressInfo.communityId=1001";
        // Each pass adds goods 101 to the server cart and turns it into an order. The two
        // payMethod 1 orders give an unpaid count of 2, and the payMethod 0 order gives an order
        // count of 1.
        for (String payMethod : new String[] {"0", "1", "1"}) {
            post("shopping/add.do", "id=101" + order);
            post("order/create", "payMethod=" + payMethod + order);
        }
        startHome();
        home.findViewById(R.id.tab4).performClick();
        idle();
        UserInfoFragment profile = fragment(home, UserInfoFragment.class);
        // getText returns a CharSequence, hence contentEquals, and the wait covers the count
        // request.
        waitFor(() -> "2".contentEquals(profile.unpayCountView.getText()));
        assertEquals("1", profile.orderCountView.getText().toString());
        // With no order waiting for a comment, that count view is gone.
        assertEquals(View.GONE, profile.waitCommentCountView.getVisibility());
        assertEquals(user.getNickName(), ((TextView) profile.getView().findViewById(R.id.name)).getText().toString());
        profile.getView().findViewById(R.id.order_unpay_layout).performClick();
        assertEquals(OrderListActivity.class.getName(), next(home));
    }

    @Test
    public void profileTabSendsAGuestToLogIn() {
        startHome();
        home.findViewById(R.id.tab4).performClick();
        idle();
        UserInfoFragment profile = fragment(home, UserInfoFragment.class);
        // A guest's name row reads 未登录, and the order links start LoginActivity instead of an
        // order list.
        assertEquals("未登录", ((TextView) profile.getView().findViewById(R.id.name)).getText().toString());
        profile.getView().findViewById(R.id.all_order).performClick();
        assertEquals(LoginActivity.class.getName(), next(home));
    }
}
