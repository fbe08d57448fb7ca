/*
 * Checks the actions OrderDetailActivity offers for each order state, on orders created through
 * Customer. The detail helper opens the screen by order id, waits for the order to load and for
 * its order code to appear. Clicks go through OrderListTest.click, which finds shown text in the
 * activity or in the latest dialog, and the server's copy is checked with Customer.fetch.
 */
package com.minonix.huiju.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.minonix.huiju.R;
import com.minonix.huiju.ServerTestBase;
import com.minonix.huiju.activity.payment.PaymentActivity;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.model.Order;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class OrderDetailTest extends ServerTestBase {

    private static OrderDetailActivity detail(Order order) {
        // The order id goes in as a string extra, not an int.
        Intent intent = new Intent().putExtra("orderId", "" + order.getId());
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.order != null);
        assertNotNull(Customer.withText(activity.getWindow().getDecorView(), order.getOrderCode()));
        return activity;
    }

    @Test
    public void cancelWithAReasonThenDelete() {
        Customer.withCart("17703250031");
        Order order = Customer.order("0");
        OrderDetailActivity activity = detail(order);
        // Cancel opens a reason dialog; pressing ok with no reason chosen only toasts reason_title
        // and leaves the order at status 0 on the server.
        OrderListTest.click(activity, activity.getString(R.string.cancel_order), false);
        OrderListTest.click(activity, activity.getString(R.string.ok), true);
        assertEquals(activity.getString(R.string.reason_title), Customer.toast());
        assertEquals(Integer.valueOf(0), Customer.fetch(order.getId()).getStatus());

        ((RadioButton) Customer.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "送货时间太久")).setChecked(true);
        OrderListTest.click(activity, activity.getString(R.string.ok), true);
        waitFor(() -> activity.order.getStatus() == 2);
        assertEquals(activity.getString(R.string.cancel_order_success), Customer.toast());
        assertNotNull(Customer.withText(activity.getWindow().getDecorView(), activity.getString(R.string.order_cancle)));
        assertEquals(Integer.valueOf(2), Customer.fetch(order.getId()).getStatus());

        // A cancelled order offers delete; confirming in the dialog finishes the screen, and fetch
        // then returns null.
        OrderListTest.click(activity, activity.getString(R.string.delete_order), false);
        OrderListTest.click(activity, activity.getString(R.string.delete), true);
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.delete_order_success), Customer.toast());
        assertNull(Customer.fetch(order.getId()));
    }

    @Test
    public void anUnpaidOrderIsPaidAndAReceivedOneCommented() {
        Customer.withCart("17703250032");
        // The online order stays unpaid; the cash order is completed on the server so that it
        // becomes commentable.
        Order unpaid = Customer.order("1");
        Order received = Customer.order("0");
        Customer.act(HttpUrl.orderCompleteUrl, received);

        OrderDetailActivity activity = detail(unpaid);
        // Go-to-pay passes the same order to PaymentActivity and finishes the detail screen.
        OrderListTest.click(activity, activity.getString(R.string.go_to_pay), false);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(unpaid.getId(), ((Order) next.getSerializableExtra("order")).getId());
        assertTrue(activity.isFinishing());

        // The completed order offers comment_goods, which opens SendCommentActivity with that
        // order.
        activity = detail(received);
        OrderListTest.click(activity, activity.getString(R.string.comment_goods), false);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(received.getId(), ((Order) next.getSerializableExtra("order")).getId());
    }
}
