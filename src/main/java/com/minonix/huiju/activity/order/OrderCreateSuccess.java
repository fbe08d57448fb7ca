/*
 * Confirms that an order was created. It offers buttons that open the order's details or go home.
 * The back key opens the fourth home tab instead of returning to the previous screen.
 */
package com.minonix.huiju.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseActivity;
import com.minonix.huiju.model.Order;
import com.minonix.huiju.notify.Navigator;

public class OrderCreateSuccess extends BaseActivity {

    public static void start(Order order, Context context) {
        Intent intent = new Intent(context, OrderCreateSuccess.class);
        // The id travels as a String extra because OrderDetailActivity reads "orderId" with
        // getStringExtra.
        intent.putExtra("orderId", "" + order.getId());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_create_success);
        final Intent intent = getIntent();
        // The incoming intent, carrying the "orderId" extra, is handed to the detail listener.
        findViewById(R.id.order_detail).setOnClickListener(new OrderSuccessDetailListener(this, intent));
        findViewById(R.id.go_home).setOnClickListener(new OrderSuccessHomeListener(this));
        setTitle(R.string.bug_success);
        initTitleBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the default handling that would finish the
        // activity is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Navigator.openTab4(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
