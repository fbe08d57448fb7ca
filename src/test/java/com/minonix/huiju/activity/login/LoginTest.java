/*
 * Drives LoginActivity through its form. typeAndLogIn builds the screen, fills the account and
 * password, and taps the login button without waiting, so each test waits for the outcome it
 * expects. One test shows a guest's server-side cart being carried into the account on login. The
 * other shows the two length checks answering at once and a wrong password being answered by the
 * server.
 */
package com.minonix.huiju.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.minonix.common.util.Md5Util;
import com.minonix.huiju.R;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class LoginTest extends AccountTestBase {

    private static LoginActivity typeAndLogIn(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edittext_login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.edittext_login_password)).setText(password);
        activity.findViewById(R.id.button_login_id).performClick();
        return activity;
    }

    @Test
    public void logsInAndSyncsTheGuestCart() {
        UserInfo registered = register("13906010001", "secret1");
        UserManager users = UserManager.getInstance();
        // A fresh guest id owns the two items posted next.
        users.resetUserId();
        post("shopping/add.do", "userId", users.getUserId(), "id", "103", "number", "2");
        // Emptying the local cart means the final count of 2 can only come from the login syncing
        // the guest's server cart.
        ShoppingCartManager.getInstance().clearCart();

        LoginActivity activity = typeAndLogIn("13906010001", "secret1");
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertTrue(users.isLoggedIn());
        assertEquals(registered.getCustomerId(), users.getUserInfo().getCustomerId());
        assertEquals(Md5Util.md5OfString("secret1"), users.getUserInfo().getPassword());
        // The guest id is cleared once the user is logged in.
        assertNull(users.getUserId());
        assertEquals(2, ShoppingCartManager.getInstance().getTotalAmount());
    }

    @Test
    public void refusesShortInputsAndAWrongPassword() {
        register("13906010002", "secret2");
        typeAndLogIn("1390601", "secret2");
        // There is no wait here, because the length checks answer on the click itself.
        assertEquals("手机号不足11位.", latestToast());
        // A five-character password fails the six-character minimum.
        typeAndLogIn("13906010002", "12345");
        assertEquals("密码不足6位.", latestToast());

        LoginActivity activity = typeAndLogIn("13906010002", "secret9");
        waitFor(() -> "密码错误或账号不存在".equals(latestToast()));
        assertFalse(activity.isFinishing());
        // A refused login leaves no user info stored.
        assertNull(UserManager.getInstance().getUserInfo());
    }
}
