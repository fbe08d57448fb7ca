/*
 * Exercises the cart tab of HomeActivity for a guest. openCart puts goods in the cart one at a
 * time, opens the tab and waits until its adapter lists them all. Rows are rebuilt through the
 * adapter on every access, so each assertion reads the current cart state and each click reaches
 * the listeners the adapter binds. The tests cover the quantity buttons and count dialog, deleting
 * checked goods in edit mode, and the settle button's different handling of guests and customers.
 */
package com.minonix.huiju.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.minonix.huiju.R;
import com.minonix.huiju.activity.login.LoginActivity;
import com.minonix.huiju.activity.order.OrderConfirmActivity;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.model.Goods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CartTest extends ShopTestBase {

    private HomeActivity home;
    private ShoppingCartFragment cart;

    /** Puts one of each goods in the guest's cart and opens the cart tab once its loads are answered. */
    private void openCart(int... goodsIds) {
        for (int id : goodsIds) {
            // Waiting for the total to grow by one before the next add keeps additions from
            // overlapping. before is a new local on each pass, so the lambda can capture it.
            int before = ShoppingCartManager.getInstance().getTotalAmount();
            ShoppingCartManager.getInstance().addGoods(id, 1, null);
            waitFor(() -> ShoppingCartManager.getInstance().getTotalAmount() == before + 1);
        }
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab3).performClick();
        // Runs the tab switch's fragment transaction so the cart fragment can be found.
        idle();
        cart = fragment(home, ShoppingCartFragment.class);
        waitFor(() -> cart.adapter.getCount() == goodsIds.length);
        finishRequests(); // a cart load answered late would undo the test's change
    }

    private View row(int position) {
        // A null convertView makes the adapter build a fresh row, so no stale view is reused
        // between calls.
        return cart.adapter.getView(position, null, null);
    }

    private int amount() {
        return ((Goods) cart.adapter.getItem(0)).getAmount();
    }

    private String badge() {
        return ((TextView) home.findViewById(R.id.shopcar_count)).getText().toString();
    }

    @Test
    public void quantityChangesByButtonsAndTheCountDialogRefusesZero() {
        openCart(101);
        row(0).findViewById(R.id.goods_add_btn).performClick();
        waitFor(() -> amount() == 2);
        assertEquals("2", ((TextView) row(0).findViewById(R.id.goods_count)).getText().toString());
        row(0).findViewById(R.id.goods_minus_btn).performClick();
        waitFor(() -> amount() == 1);
        // At a quantity of 1 the minus button is disabled, so the buttons can never bring the
        // count to zero.
        assertFalse(row(0).findViewById(R.id.goods_minus_btn).isEnabled());

        row(0).findViewById(R.id.goods_count).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText count = (EditText) dialog.findViewById(R.id.goods_count);
        count.setText("0");
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("请输入正确的商品数量", ShadowToast.getTextOfLatestToast());
        // A quantity of 0 is refused with a plain toast, and the dialog stays open for another
        // try.
        assertTrue(dialog.isShowing());
        count.setText("5");
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> amount() == 5);
        // Goods 101 costs ￥9.90, so five of them come to 5 × 9.90 = ￥49.50.
        assertEquals("合计：￥49.50", ((TextView) row(0).findViewById(R.id.total_price)).getText().toString());
        // The tab badge shows the item count of the whole cart.
        assertEquals("5", badge());
    }

    @Test
    public void editModeDeletesTheCheckedGoods() {
        openCart(101, 102, 103);
        cart.editTitle.performClick();
        assertEquals("完成", cart.editTitle.getText().toString());
        // Each row() call builds a new view, so the checked state must be kept outside the row
        // views to survive to the delete.
        row(0).findViewById(R.id.goods_checkbox).performClick();
        row(1).findViewById(R.id.goods_checkbox).performClick();
        // In edit mode the settle button reads 删除 and deletes the checked goods.
        TextView button = (TextView) row(2).findViewById(R.id.calculate_btn);
        assertEquals("删除", button.getText().toString());
        button.performClick();
        waitFor(() -> cart.adapter.getCount() == 1);
        assertEquals("海南香蕉", ((Goods) cart.adapter.getItem(0)).getName());
        // Only the unchecked third goods is left, so the badge falls to 1.
        assertEquals("1", badge());
    }

    @Test
    public void settleAsksAGuestToLogInAndTakesACustomerToTheOrder() {
        openCart(104);
        View settle = row(0).findViewById(R.id.calculate_btn);
        settle.performClick();
        // next pops the started intent, so the second check sees only the launch from the second
        // tap.
        assertEquals(LoginActivity.class.getName(), next(home));
        login("19915240001");
        // The same view is tapped again after login, so the guest check runs at click time, not
        // when the row is built.
        settle.performClick();
        assertEquals(OrderConfirmActivity.class.getName(), next(home));
    }
}
