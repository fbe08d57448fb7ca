package com.minonix.huiju.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.minonix.huiju.ServerTestBase;
import com.minonix.huiju.activity.user.AddressEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends ServerTestBase {

    @Test
    public void firstRunOpensTheAddressChooser() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("choose", next.getStringExtra("mode"));
    }
}
