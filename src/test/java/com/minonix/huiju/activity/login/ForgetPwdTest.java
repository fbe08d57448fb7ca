/*
 * Drives the password-reset screen against the stub shop server. A test requests an SMS code for a
 * mobile and waits for the code to reach the activity's authcodes field. It then types that code
 * with a new password and submits. Success is proved outside the app by a login POST with the new
 * password's digest. The other tests cover a mobile the server does not know, and the resend
 * countdown carrying on while the screen goes to the background.
 */
package com.minonix.huiju.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.minonix.common.util.Md5Util;
import com.minonix.huiju.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubs.server.ShopServer;

public class ForgetPwdTest extends AccountTestBase {

    private static ForgetPwdActivity requestCode(String mobile) {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edittext_phone_num_id)).setText(mobile);
        // This only starts the request, so callers wait on authcodes or on a toast themselves.
        activity.getCodeButton.performClick();
        return activity;
    }

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        register("13906010301", "secret1");
        ForgetPwdActivity activity = requestCode("13906010301");
        waitFor(() -> activity.authcodes != null);

        ((EditText) activity.findViewById(R.id.edittext_validate_num_id)).setText(ShopServer.lastCode("13906010301"));
        ((EditText) activity.findViewById(R.id.edittext_register_password_id)).setText("newsecret");
        activity.findViewById(R.id.button_register_id).performClick();
        waitFor(activity::isFinishing);

        assertEquals("修改成功!", latestToast());
        // The raw login form carries Md5Util's digest of the new password, and errorNo 0 in the
        // server's answer marks a successful login.
        assertTrue(post("account/login", "mobile", "13906010301", "password", Md5Util.md5OfString("newsecret")).contains("\"errorNo\":0"));
    }

    @Test
    public void anUnregisteredMobileGetsNoCode() {
        ForgetPwdActivity activity = requestCode("13906010302");
        waitFor(() -> "该手机号未注册".equals(latestToast()));
        // authcodes stays null when the server refuses, so a later code check has nothing to
        // compare against.
        assertNull(activity.authcodes);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCountdownRunsOnWhileTheUserReadsTheSmsElsewhere() {
        register("13906010303", "secret1");
        ActivityController<ForgetPwdActivity> screen = Robolectric.buildActivity(ForgetPwdActivity.class).setup();
        ForgetPwdActivity activity = screen.get();
        ((EditText) activity.findViewById(R.id.edittext_phone_num_id)).setText("13906010303");
        activity.getCodeButton.performClick();
        waitFor(() -> activity.authcodes != null);
        // Takes the screen through a full background and foreground cycle while the countdown is
        // running.
        screen.pause().stop().restart().start().resume();

        // Advancing the main looper's clock by 60 seconds lets every countdown tick run, so the
        // button must show its idle label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", activity.getCodeButton.getText().toString());
        activity.getCodeButton.performClick();
        // idle runs the work the click posted without moving the clock, so the label shows the
        // countdown's first value.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60s", activity.getCodeButton.getText().toString());
    }
}
