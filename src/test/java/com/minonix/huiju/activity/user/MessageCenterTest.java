/*
 * Seeds the push-message table directly, then checks three things. The profile tab must show an
 * unread dot. The message center must list the messages newest first with a type label, clear the
 * unread count, and route each link by its scheme. A guest must be sent to login instead. store
 * writes rows into push_message through PushMessageStore's writable database, so no push delivery
 * is involved.
 */
package com.minonix.huiju.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minonix.huiju.R;
import com.minonix.huiju.ServerTestBase;
import com.minonix.huiju.activity.login.LoginActivity;
import com.minonix.huiju.activity.main.GoodsDetailActivity;
import com.minonix.huiju.activity.main.HomeActivity;
import com.minonix.huiju.activity.main.WebViewActivity;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.push.store.PushMessageStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MessageCenterTest extends ServerTestBase {

    /**
     * This is the same queue-draining search as in the other screen tests, so any intents skipped
     * on the way are consumed.
     */
    private static Intent nextStarted(Class<?> screen) {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /**
     * The type picks the title shown in the list; the test expects 101 to show the promotion
     * label. The time orders the rows: the row stored with 2000 is expected before the one stored
     * with 1000.
     */
    private static void store(int type, String message, long time, String url) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("message", message);
        values.put("time", time);
        values.put("url", url);
        PushMessageStore.getInstance().getWritableDatabase().insert("push_message", null, values);
    }

    private static ActivityController<HomeActivity> profileTab() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.tab4).performClick();
        // The wait covers the case where the tab's views are not there yet right after the click.
        waitFor(() -> home.get().findViewById(R.id.new_msg_icon) != null);
        return home;
    }

    @Test
    public void storedMessagesAreListedMarkedReadAndOpenTheirLinks() {
        store(100, "系统维护通知", 1000L, "http://127.0.0.1/notice.html");
        store(101, "水果限时特价", 2000L, "huiju://page/goodsDetail?goodsId=103");
        // The user must be logged in here, because the last test shows that the center sends
        // guests to login.
        UserManager.getInstance().setLoggedIn(true);
        ActivityController<HomeActivity> home = profileTab();
        View dot = home.get().findViewById(R.id.new_msg_icon);
        // Two unread rows should make the dot visible.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        home.get().findViewById(R.id.message_center).performClick();
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class,
                nextStarted(MessageCenterActivity.class)).setup().get();
        ListView list = (ListView) center.findViewById(R.id.paging_list);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // Opening the list is expected to mark every stored message read, so the count is already
        // 0 before any row is clicked.
        assertEquals(0, PushMessageStore.getInstance().countUnread());
        // populateItems lays out the adapter's rows so that getChildAt can return them; without it
        // the ListView has no children under Robolectric.
        shadowOf(list).populateItems();
        // Child 0 is the row stored with time 2000, which confirms the newest-first order.
        View newest = list.getChildAt(0);
        assertEquals("促销消息", ((TextView) newest.findViewById(R.id.message_title)).getText().toString());
        assertEquals("水果限时特价", ((TextView) newest.findViewById(R.id.message)).getText().toString());

        newest.performClick();
        assertEquals("103", nextStarted(GoodsDetailActivity.class).getStringExtra("goodsId"));
        list.getChildAt(1).performClick();
        assertEquals("http://127.0.0.1/notice.html", nextStarted(WebViewActivity.class).getStringExtra("intent_extra_url"));

        // Pausing and resuming home makes it look at the unread count again; with every message
        // read, the dot must go away.
        home.pause().resume();
        waitFor(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void messageCenterNeedsLogin() {
        UserManager.getInstance().setLoggedIn(false);
        profileTab().get().findViewById(R.id.message_center).performClick();
        assertNotNull(nextStarted(LoginActivity.class));
    }
}
