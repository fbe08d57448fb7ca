/*
 * Drives RegisterActivity. requestCode types a mobile, taps the code button and waits until the
 * server's code has reached authcodes. typeAndRegister then fills in the code and password and
 * submits. The tests show a right code registering and logging the user in, and a wrong code being
 * refused on the phone. They also show the 60-second resend countdown carrying on across a
 * background and foreground cycle.
 */
package com.minonix.huiju.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.minonix.common.util.Md5Util;
import com.minonix.huiju.R;
import com.minonix.huiju.manager.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubs.server.ShopServer;

public class RegisterTest extends AccountTestBase {

    private static RegisterActivity requestCode(String mobile) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.phoneEdit.setText(mobile);
        activity.codeButton.performClick();
        // Unlike the reset screen's helper, this one waits for the code, so every caller starts
        // with the countdown running.
        waitFor(() -> activity.authcodes != null);
        return activity;
    }

    private static void typeAndRegister(RegisterActivity activity, String code, String password) {
        ((EditText) activity.findViewById(R.id.edittext_validate_num_id)).setText(code);
        activity.passwordEdit.setText(password);
        activity.findViewById(R.id.button_register_id).performClick();
    }

    @Test
    public void registersWithTheSmsCodeAndLogsIn() {
        RegisterActivity activity = requestCode("13906010201");
        // The label switches to the countdown as soon as the code has arrived.
        assertEquals("60s", activity.codeButton.getText().toString());

        typeAndRegister(activity, ShopServer.lastCode("13906010201"), "secret1");
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals("13906010201", UserManager.getInstance().getUserInfo().getLoginName());
        assertEquals(Md5Util.md5OfString("secret1"), UserManager.getInstance().getUserInfo().getPassword());
    }

    @Test
    public void aWrongCodeIsRefusedOnThePhoneAndTheCountdownEnds() {
        RegisterActivity activity = requestCode("13906010202");
        String code = ShopServer.lastCode("13906010202");
        // Picks a code that is sure to differ from the real one: if the server sent 000000 the
        // test types 111111, otherwise it types 000000.
        typeAndRegister(activity, code.equals("000000") ? "111111" : "000000", "secret2");
        // This is asserted without waiting, so the code is compared against authcodes on the
        // phone.
        assertEquals("验证码不正确.", latestToast());
        assertFalse(activity.isFinishing());

        // A refused code leaves the countdown running, and 60 seconds of looper time bring back
        // the idle label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", activity.codeButton.getText().toString());
    }

    @Test
    public void theCountdownRunsOnWhileTheUserReadsTheSmsElsewhere() {
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity activity = screen.get();
        activity.phoneEdit.setText("13906010203");
        activity.codeButton.performClick();
        waitFor(() -> activity.authcodes != null);
        // Pause, stop, restart, start and resume stand for leaving the screen to read the SMS and
        // coming back.
        screen.pause().stop().restart().start().resume();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", activity.codeButton.getText().toString());
        // Once the label is back, a second tap is accepted and restarts the countdown at 60s after
        // idle runs its posted work.
        activity.codeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60s", activity.codeButton.getText().toString());
    }
}
