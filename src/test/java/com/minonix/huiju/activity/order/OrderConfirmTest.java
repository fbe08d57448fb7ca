/*
 * Exercises OrderConfirmActivity end to end against the stub server. The confirm helper prepares a
 * customer with a cart, fills in the address form and pay type, and presses the order button. Cash
 * on delivery leads on to OrderCreateSuccess and then to the order detail. Online payment leads to
 * PaymentActivity with an order in status 4. An address still being edited and a blank name both
 * stop the order with a toast and start no screen.
 */
package com.minonix.huiju.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.minonix.huiju.R;
import com.minonix.huiju.ServerTestBase;
import com.minonix.huiju.activity.payment.PaymentActivity;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.AddressInfo;
import com.minonix.huiju.model.Order;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderConfirmTest extends ServerTestBase {

    /**
     * The click only starts the order; when it goes through, the request is asynchronous, so
     * callers wait for isFinishing before reading the next started intent. A refused order gets
     * its toast right away.
     */
    private OrderConfirmActivity confirm(String mobile, String name, int payType) {
        Customer.withCart(mobile);
        OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.address_detail)).setText("3号楼201");
        ((EditText) activity.findViewById(R.id.mobile_detail)).setText(mobile);
        ((EditText) activity.findViewById(R.id.name_detail)).setText(name);
        ((RadioGroup) activity.findViewById(R.id.pay_type)).check(payType);
        activity.findViewById(R.id.order_btn).performClick();
        return activity;
    }

    @Test
    public void cashOnDeliveryOpensTheSuccessScreen() {
        OrderConfirmActivity activity = confirm("17703250001", "张三", R.id.no_pay_xj);
        // The activity finishes only after the order succeeds, and only then is the next started
        // intent recorded.
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCreateSuccess.class.getName(), next.getComponent().getClassName());
        // Submitting saves the name typed on the form into the stored address.
        assertEquals("张三", UserManager.getInstance().getAddress().getUserName());
        // Ordering empties the cart: no items and a total price text of "0.00".
        assertEquals(0, ShoppingCartManager.getInstance().getTotalAmount());
        assertEquals("0.00", ShoppingCartManager.getInstance().getTotalPriceText());
        OrderCreateSuccess success = Robolectric.buildActivity(OrderCreateSuccess.class, next).setup().get();
        // The intent the success screen starts is used to build the detail screen, which loads the
        // order asynchronously, hence the wait on detail.order.
        success.findViewById(R.id.order_detail).performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(success).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.order != null);
        assertEquals(Integer.valueOf(0), detail.order.getStatus());
        assertEquals(2, detail.order.getGoods().size());
        // The detail screen shows the address as a single text that ends with the typed "3号楼201".
        assertNotNull(Customer.withText(detail.getWindow().getDecorView(), "望京花园3号楼201"));
    }

    @Test
    public void onlinePaymentOpensTheCashier() {
        OrderConfirmActivity activity = confirm("17703250002", "李四", R.id.pay_online);
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        Order order = (Order) next.getSerializableExtra("order");
        // Status 4 is the status the unpaid tab, list(4) in OrderListTest, shows.
        assertEquals(Integer.valueOf(4), order.getStatus());
        // The total comes from the cart that withCart filled, as a two-decimal string.
        assertEquals("39.70", order.getTotalPrice());
    }

    @Test
    public void anUnsavedAddressEditBlocksTheOrder() {
        // The address is saved with receiver fields already set, so the screen opens in its saved
        // state with the button reading edit.
        Customer.withCart("17703250004");
        AddressInfo address = UserManager.getInstance().getAddress();
        address.setUserName("王五");
        address.setTel("13900000001");
        address.setAddress("5号楼");
        UserManager.getInstance().saveAddress(address);
        OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class).setup().get();
        TextView save = activity.findViewById(R.id.save_address);
        assertEquals(activity.getString(R.string.edit), save.getText().toString());
        // Pressing edit puts the address into editing; ordering is refused with save_address_tip
        // until it is saved.
        save.performClick();
        activity.findViewById(R.id.order_btn).performClick();
        assertEquals(activity.getString(R.string.save_address_tip), Customer.toast());
        ((EditText) activity.findViewById(R.id.name_detail)).setText("赵六");
        // The second press saves the new name to UserManager and restores the edit label; no
        // activity was started at any point.
        save.performClick();
        assertEquals(activity.getString(R.string.edit), save.getText().toString());
        assertEquals("赵六", UserManager.getInstance().getAddress().getUserName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aMissingNameIsRefused() {
        // A name of spaces counts as empty, and the order button stays enabled so the user can
        // correct it.
        OrderConfirmActivity activity = confirm("17703250003", "  ", R.id.no_pay_xj);
        assertEquals(activity.getString(R.string.R_string_no_empty_user), Customer.toast());
        assertTrue(activity.findViewById(R.id.order_btn).isEnabled());
        assertTrue(!activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
