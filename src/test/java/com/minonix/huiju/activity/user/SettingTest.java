/*
 * Checks logging out from the settings screen. A logged-in user with a saved address and two items
 * in the cart confirms the quit dialog. Afterwards the user must be a guest with no user info and
 * an id starting with R that is also the login id; the cart must be empty, and home must open on
 * the profile tab. A guest must not see the quit button at all.
 */
package com.minonix.huiju.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.minonix.common.IdRes;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.login.AccountTestBase;
import com.minonix.huiju.activity.main.HomeActivity;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.manager.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SettingTest extends AccountTestBase {

    @Test
    public void logsOutToANewGuestWithAnEmptyCart() {
        logIn("13906010601", "secret1");
        saveAddress();
        UserManager users = UserManager.getInstance();
        ShoppingCartManager.getInstance().clearCart();
        // This adds goods id 101 with amount 2. The total is waited for rather than read at once.
        ShoppingCartManager.getInstance().addGoods(101, 2, null);
        waitFor(() -> ShoppingCartManager.getInstance().getTotalAmount() == 2);
        // The receiver below sets this flag; the one-slot array lets the anonymous class write to
        // it.
        boolean[] loggedOut = {false};
        UserManager.registerLogoutReceiver(RuntimeEnvironment.getApplication(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loggedOut[0] = true;
            }
        });

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.button_quit_id).performClick();
        // The right button of the confirm dialog is the one that logs out; its id comes from IdRes
        // in the common module rather than from R.
        ShadowDialog.getLatestDialog().findViewById(IdRes.btn_choose_right).performClick();
        waitFor(() -> loggedOut[0]);

        assertFalse(users.isLoggedIn());
        assertNull(users.getUserInfo());
        assertTrue(users.getUserId().startsWith("R"));
        assertEquals(users.getUserId(), users.getLoginId());
        assertEquals(0, ShoppingCartManager.getInstance().getTotalAmount());
        // Logout is expected to start HomeActivity with intent_extra_tab set to the profile tab,
        // tab4.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(R.id.tab4, home.getIntExtra("intent_extra_tab", 0));
    }

    @Test
    public void hidesLogOutFromAGuest() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.button_quit_id).getVisibility());
    }
}
