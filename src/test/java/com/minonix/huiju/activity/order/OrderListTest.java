/*
 * Tests the tabs of OrderListActivity, each chosen by the "status" extra: 4 lists unpaid orders, 3
 * completed orders awaiting comment, and -1 all orders. Tests place an order that the tab should
 * hide next to the one it should show, then check the count and the row's action. The list helper
 * waits until the loading text leaves the empty view and then runs the main looper so rows exist.
 * click is shared with OrderDetailTest.
 */
package com.minonix.huiju.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.minonix.huiju.R;
import com.minonix.huiju.ServerTestBase;
import com.minonix.huiju.activity.payment.PaymentActivity;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.model.Order;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class OrderListTest extends ServerTestBase {

    private OrderListActivity list(int status) {
        Intent intent = new Intent().putExtra("status", status);
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        // withText returns null once the loading text is gone or hidden, which marks the end of
        // the load.
        waitFor(() -> Customer.withText(activity.findViewById(R.id.empty_view), activity.getString(R.string.loading)) == null);
        // Running 100 ms of main-looper time lets the queued UI work lay out the rows before they
        // are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** Clicks the shown view with this text (in the activity or, with dialog true, in the latest dialog). */
    static void click(Activity activity, String text, boolean dialog) {
        // With dialog true, the search covers the latest dialog's window; the assertion message is
        // the text, so a failure names the missing label.
        View root = dialog ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
        View view = Customer.withText(root, text);
        assertNotNull(text, view);
        view.performClick();
    }

    @Test
    public void theUnpaidTabPaysItsOrder() {
        Customer.withCart("17703250021");
        // The cash order must not show on the unpaid tab; only the online order may be listed.
        Customer.order("0");
        Order unpaid = Customer.order("1");
        OrderListActivity activity = list(4);
        assertEquals(1, activity.orders.size());
        assertNotNull(Customer.withText(activity.findViewById(R.id.order_list), unpaid.getOrderCode()));
        click(activity, activity.getString(R.string.go_to_pay), false);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(unpaid.getId(), ((Order) next.getSerializableExtra("order")).getId());
    }

    @Test
    public void theAwaitingCommentTabOpensTheCommentForm() {
        Customer.withCart("17703250022");
        Order received = Customer.order("0");
        Customer.act(HttpUrl.orderCompleteUrl, received);
        // This second cash order is not completed, so it must stay off the awaiting-comment tab.
        Customer.order("0");
        OrderListActivity activity = list(3);
        assertEquals(1, activity.orders.size());
        click(activity, activity.getString(R.string.comment_goods), false);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(received.getId(), ((Order) next.getSerializableExtra("order")).getId());
    }

    @Test
    public void deletingTheLastOrderEmptiesTheList() {
        Customer.withCart("17703250023");
        Order cancelled = Customer.order("0");
        Customer.act(HttpUrl.orderCancelUrl, cancelled);
        // Tab -1 lists every order; the only one is cancelled, so its row offers delete.
        OrderListActivity activity = list(-1);
        click(activity, activity.getString(R.string.delete_order), false);
        click(activity, activity.getString(R.string.delete), true);
        // After deletion the list is empty, the empty view shows order_empty, and the server no
        // longer has the order.
        waitFor(() -> activity.orders.isEmpty());
        assertEquals(activity.getString(R.string.delete_order_success), Customer.toast());
        assertNotNull(Customer.withText(activity.findViewById(R.id.empty_view), activity.getString(R.string.order_empty)));
        assertNull(Customer.fetch(cancelled.getId()));
    }
}
