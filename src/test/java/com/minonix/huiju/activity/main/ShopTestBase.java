/*
 * Shared setup and helpers for the shop screen tests, built on ServerTestBase. Before each test
 * the user manager is returned to a logged-out guest with a fresh id and a saved community, and
 * the local cart is emptied. The helpers run the main looper, find fragments, and read toasts,
 * goods names and started screens. They also talk to the server directly: login registers a mobile
 * and stores the result, and post sends any form and returns the JSON answer.
 */
package com.minonix.huiju.activity.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.minonix.huiju.R;
import com.minonix.huiju.ServerTestBase;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.AddressInfo;
import com.minonix.huiju.model.Goods;
import com.minonix.huiju.model.UserInfo;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ShopServer;

/** A guest with a fresh id and the community chosen as the address chooser saves it. */
abstract class ShopTestBase extends ServerTestBase {

    @Before
    public void guestWithAddress() {
        UserManager users = UserManager.getInstance();
        users.setLoggedIn(false);
        users.resetUserId();
        // Community 1001 is the one the home page shows as its location, and the one HomeTest's
        // order forms use.
        users.saveAddress(new Gson().fromJson(
                "{\"communityId\":1001,\"communityName\":\"望京花园\",\"areaName\":\"朝阳区\",\"cityId\":1}", AddressInfo.class));
        // Clearing the cart keeps goods from a previous test out of counts and badges.
        ShoppingCartManager.getInstance().clearCart();
    }

    static void idle() {
        // Runs the tasks already due on the main looper without moving its clock, which is enough
        // to commit fragment transactions after a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Returns the first fragment of the given type, or null if there is none, which tests use
        // to show that a fragment was never created.
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Text of the latest toast of ToastUtils. */
    static String toast() {
        // This works only for toasts built with the toast_text layout; plain toasts are read
        // through ShadowToast's text instead.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Names of the goods a goods list shows. */
    static List<String> names(GoodsListFragment list) {
        // The list wraps its adapter with header and footer views, so names are read from the
        // wrapped adapter to skip them.
        ListAdapter adapter = ((HeaderViewListAdapter) list.listView.getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Goods) adapter.getItem(i)).getName());
        }
        return names;
    }

    static String next(Activity activity) {
        // Robolectric hands back each started intent once, so repeated calls walk through the
        // launches in order and end with null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Registers the mobile on the shop server and keeps the user logged in, as LoginActivity does. */
    static UserInfo login(String mobile) {
        // verifyMobile comes first so that the server has issued a code for ShopServer.lastCode to
        // supply to register.
        post("account/verifyMobile", "mobile=" + mobile);
        // The password is sent as a fixed hash, just as the app's forms send digests.
        JsonObject answer = post("account/register", "mobile=" + mobile + "&password=e14fcd72fc01736928c70c08a0328de5&authcode="
                + ShopServer.lastCode(mobile));
        // Gson turns the userInfo member of the register answer into the stored user.
        UserInfo user = new Gson().fromJson(answer.get("userInfo"), UserInfo.class);
        UserManager.getInstance().saveUserInfo(user);
        UserManager.getInstance().setLoggedIn(true);
        return user;
    }

    /** A form POST to the shop server, outside the app. */
    static JsonObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("huiju.baseUrl") + path).openConnection();
            // Enabling output makes HttpURLConnection send a POST, and the form body is written as
            // raw UTF-8 bytes.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // The whole answer is parsed as a single JSON object, and an answer that is not an
            // object throws.
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            // Any failure, including the IOException that getInputStream throws on an error
            // status, becomes an AssertionError, so the test fails without needing a throws
            // clause.
            throw new AssertionError(e);
        }
    }
}
