/*
 * Base for the account and start tests, reaching the shop server over plain HttpURLConnection
 * instead of the app's ApiClient. Before each test it clears the saved user and logs out. register
 * and logIn create accounts through post, and saveAddress stores a fixed local address.
 * latestToast reads the app's custom toast, or returns null when none has been shown.
 */
package com.minonix.huiju.activity.login;

import static org.junit.Assert.assertNotNull;

import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.minonix.common.IdRes;
import com.minonix.common.util.Md5Util;
import com.minonix.huiju.ServerTestBase;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.LoginResponse;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.AddressInfo;
import com.minonix.huiju.model.UserInfo;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubs.server.ShopServer;

/** Accounts made straight at the shop server, and the text of the app's toasts (a custom view). */
public abstract class AccountTestBase extends ServerTestBase {

    /** A fresh start of the app is logged out (UserManager, a singleton, outlives a test). */
    @Before
    public void startLoggedOut() {
        // Both steps are needed: the saved user info is cleared, and the logged-in flag is set to
        // false.
        UserManager.getInstance().saveUserInfo(null);
        UserManager.getInstance().setLoggedIn(false);
    }

    /** Registers the mobile and returns its user info holding the password's MD5, as the app keeps it. */
    protected static UserInfo register(String mobile, String password) {
        // Paths are relative to HttpUrl.baseUrl; the verify call comes before the authcode is read
        // back for this mobile.
        post("account/verifyMobile", "mobile", mobile);
        String md5 = Md5Util.md5OfString(password);
        String json = post("account/register", "mobile", mobile, "password", md5, "authcode", ShopServer.lastCode(mobile));
        UserInfo user = new Gson().fromJson(json, LoginResponse.class).userInfo;
        // A missing userInfo fails the test, with the raw JSON as the message.
        assertNotNull(json, user);
        // Whatever password the server returned is replaced with the MD5 sent.
        user.setPassword(md5);
        return user;
    }

    /** A registered user, saved and logged in through UserManager. */
    protected static UserInfo logIn(String mobile, String password) {
        UserInfo user = register(mobile, password);
        UserManager.getInstance().saveUserInfo(user);
        UserManager.getInstance().setLoggedIn(true);
        return user;
    }

    protected static void saveAddress() {
        // Community 1001 in city 1 is the same fixed address that AddressChooserTest saves.
        UserManager.getInstance().saveAddress(new Gson().fromJson("{\"communityId\":1001,\"cityId\":1}", AddressInfo.class));
    }

    /** A form POST to the server's app API (path under baseUrl); returns the JSON answer. */
    protected static String post(String path, String... pairs) {
        try {
            StringBuilder form = new StringBuilder();
            // Arguments alternate name and value, and only values are URL-encoded. For example,
            // ("mobile", "139 0") becomes "mobile=139+0&". An odd count throws on the last name.
            for (int i = 0; i < pairs.length; i += 2) {
                form.append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8")).append('&');
            }
            HttpURLConnection c = (HttpURLConnection) new URL(HttpUrl.baseUrl + path).openConnection();
            // Writing a body makes HttpURLConnection send a POST.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // An HTTP error status makes getInputStream throw IOException, which is rethrown below
            // as UncheckedIOException.
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; otherwise it reads the text view inside the
        // custom view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(IdRes.toast_text)).getText().toString();
    }
}
