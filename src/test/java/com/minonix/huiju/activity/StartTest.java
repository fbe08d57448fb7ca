/*
 * Checks where LauncherActivity sends the user, with the shop server and the logged-out start from
 * AccountTestBase. With no saved address it opens the address chooser in "choose" mode. With a
 * saved address it opens HomeActivity after about a second and finishes itself. With a saved user
 * it logs in and brings in the cart that the server holds for that user id.
 */
package com.minonix.huiju.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.minonix.huiju.activity.login.AccountTestBase;
import com.minonix.huiju.activity.main.HomeActivity;
import com.minonix.huiju.activity.user.AddressEditActivity;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends AccountTestBase {

    @Test
    public void firstRunOpensTheAddressChooser() {
        // setup() runs the activity through create, start and resume, and the chooser has already
        // been started by then, with no looper idling.
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("choose", next.getStringExtra("mode"));
    }

    @Test
    public void aSavedAddressOpensHomeAfterOneSecond() {
        saveAddress();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // 900 ms in, nothing has started; another 100 ms (1000 in total) starts Home, which bounds
        // the delay to just above 900 ms and at most 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSavedUserIsLoggedInAndTheGuestCartSynced() {
        UserManager users = UserManager.getInstance();
        // register returns the user info with the MD5 password, which is the form the launcher
        // finds when it reads the saved user.
        UserInfo saved = register("13906010101", "secret1");
        users.saveUserInfo(saved);
        saveAddress();
        users.resetUserId();
        // The cart line is posted straight to the server under the current userId, and the local
        // cart is cleared next, so the 3 items counted at the end can only come from the server.
        post("shopping/add.do", "userId", users.getUserId(), "id", "103", "number", "3");
        ShoppingCartManager.getInstance().clearCart();

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The test takes the userId turning null as the sign that the launcher's login and cart
        // sync are done.
        waitFor(() -> users.getUserId() == null);

        assertTrue(users.isLoggedIn());
        assertEquals(saved.getCustomerId(), users.getUserInfo().getCustomerId());
        assertEquals(saved.getPassword(), users.getUserInfo().getPassword());
        // 3 is the "number" posted for item 103 above.
        assertEquals(3, ShoppingCartManager.getInstance().getTotalAmount());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSavedUserWithoutAnAddressIsLoggedInAndOnlyTheChooserOpens() {
        UserManager users = UserManager.getInstance();
        users.saveUserInfo(register("13906010102", "secret1"));
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Login answers over HTTP, so the test drives the looper until it completes.
        waitFor(users::isLoggedIn);
        assertEquals(AddressEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Asserts that exactly one activity was started: the chooser, and no Home after it.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
