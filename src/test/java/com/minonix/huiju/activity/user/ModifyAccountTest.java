/*
 * Exercises the nickname, password and phone-number screens. Each test logs in its own mobile
 * number through AccountTestBase, so no account carries changes into another test. The tests edit
 * fields, click confirm, and then check both the local UserManager copy and what the server
 * returns on a new login. A refusal is checked through the latest toast and through the screen
 * staying open.
 */
package com.minonix.huiju.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.minonix.common.util.Md5Util;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.login.AccountTestBase;
import com.minonix.huiju.manager.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class ModifyAccountTest extends AccountTestBase {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void changesTheNickname() {
        logIn("13906010501", "secret1");
        // The current nickname arrives as an extra under UserCenterActivity.extraNickname and must
        // fill the edit box in advance.
        Intent intent = new Intent().putExtra(UserCenterActivity.extraNickname, "老名字");
        ModifyNicknameActivity activity = Robolectric.buildActivity(ModifyNicknameActivity.class, intent).setup().get();
        assertEquals("老名字", activity.nicknameEdit.getText().toString());

        activity.nicknameEdit.setText("新名字");
        activity.findViewById(R.id.button_confirm_id).performClick();
        // The screen finishing is the sign that the update is done, so the checks come after it.
        waitFor(activity::isFinishing);

        assertEquals("新名字", UserManager.getInstance().getUserInfo().getNickName());
        // Logging in again with the MD5 of the password reads the account back from the server.
        // This proves the new nickname was stored there and not only in UserManager.
        assertTrue(post("account/login", "mobile", "13906010501", "password", Md5Util.md5OfString("secret1")).contains("\"nickName\":\"新名字\""));
    }

    @Test
    public void refusesAnEmptyNickname() {
        logIn("13906010502", "secret1");
        // The screen is built with no intent, so the nickname box starts empty and confirm must be
        // refused.
        ModifyNicknameActivity activity = Robolectric.buildActivity(ModifyNicknameActivity.class).setup().get();
        activity.findViewById(R.id.button_confirm_id).performClick();
        assertEquals("请填写昵称.", latestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void changesThePassword() {
        logIn("13906010503", "secret1");
        ModifyPwdActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        type(activity, R.id.edit_old_password_id, "secret1");
        type(activity, R.id.edittext_new_password_id, "secret22");
        activity.findViewById(R.id.button_confirm_id).performClick();
        waitFor(activity::isFinishing);

        assertEquals("修改密码成功.", latestToast());
        // The local copy holds the MD5 hex of the password, so it is compared with md5OfString of
        // the new plain text.
        assertEquals(Md5Util.md5OfString("secret22"), UserManager.getInstance().getUserInfo().getPassword());
        // An errorNo of 0 in the login reply means the server accepts the new password.
        assertTrue(post("account/login", "mobile", "13906010503", "password", Md5Util.md5OfString("secret22")).contains("\"errorNo\":0"));
    }

    @Test
    public void refusesAShortNewPasswordAndAWrongOldOne() {
        logIn("13906010504", "secret1");
        ModifyPwdActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        type(activity, R.id.edit_old_password_id, "secret1");
        // Five characters is one fewer than the six the screen requires. The test reads this toast
        // without waiting, so the check must happen before any request.
        type(activity, R.id.edittext_new_password_id, "12345");
        activity.findViewById(R.id.button_confirm_id).performClick();
        assertEquals("新密码不足6位.", latestToast());

        // A wrong old password passes the local checks but is refused by the server. Its toast is
        // therefore waited for, and the stored hash must stay the one for secret1.
        type(activity, R.id.edit_old_password_id, "wrong11");
        type(activity, R.id.edittext_new_password_id, "secret22");
        activity.findViewById(R.id.button_confirm_id).performClick();
        waitFor(() -> "原密码错误".equals(latestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(Md5Util.md5OfString("secret1"), UserManager.getInstance().getUserInfo().getPassword());
    }

    @Test
    public void thePhoneScreenCountsDownAndChecksItsInputs() {
        ModifyPhoneNumActivity activity = Robolectric.buildActivity(ModifyPhoneNumActivity.class).setup().get();
        activity.getCodeButton.performClick();
        // idleFor moves the paused main looper's clock forward and runs the countdown's one-second
        // steps, so 60 minus 1 shows 59s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", activity.getCodeButton.getText().toString());
        // A second click during the countdown must not restart it: one more second shows 58s, not
        // 59s.
        activity.getCodeButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("58s", activity.getCodeButton.getText().toString());
        // 58 more seconds bring the count to 0, and the button goes back to its idle label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertEquals("获取验证码", activity.getCodeButton.getText().toString());

        // Each confirm reports the next missing field in a fixed order: password first, then
        // mobile, then code.
        activity.findViewById(R.id.button_confirm_id).performClick();
        assertEquals("请填写密码.", latestToast());
        type(activity, R.id.edit_password_id, "secret1");
        activity.findViewById(R.id.button_confirm_id).performClick();
        assertEquals("请填写手机号.", latestToast());
        type(activity, R.id.edit_mobile_id, "13906010505");
        activity.findViewById(R.id.button_confirm_id).performClick();
        assertEquals("请填写验证码.", latestToast());
    }
}
