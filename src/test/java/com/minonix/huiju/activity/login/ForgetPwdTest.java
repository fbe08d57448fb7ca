package com.minonix.huiju.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.minonix.common.util.Md5Util;
import com.minonix.huiju.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.ShopServer;

public class ForgetPwdTest extends AccountTestBase {

    private static ForgetPwdActivity requestCode(String mobile) {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edittext_phone_num_id)).setText(mobile);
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
        assertTrue(post("account/login", "mobile", "13906010301", "password", Md5Util.md5OfString("newsecret")).contains("\"errorNo\":0"));
    }

    @Test
    public void anUnregisteredMobileGetsNoCode() {
        ForgetPwdActivity activity = requestCode("13906010302");
        waitFor(() -> "该手机号未注册".equals(latestToast()));
        assertNull(activity.authcodes);
        assertFalse(activity.isFinishing());
    }
}
