/*
 * Right-button handler of the delete confirmation dialog; it hands the order held by
 * DeleteOrderClickListener to the adapter's deleteOrder.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
    final DeleteOrderClickListener parent;

    DeleteConfirmListener(DeleteOrderClickListener deleteOrderClickListener) {
        parent = deleteOrderClickListener;
    }

    @Override
    public void onClick(View view) {
        parent.adapter.deleteOrder(parent.order);
    }
}
