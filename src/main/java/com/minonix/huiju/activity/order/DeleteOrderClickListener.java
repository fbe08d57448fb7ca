package com.minonix.huiju.activity.order;

import android.view.View;

import com.minonix.common.view.OptionDialog;
import com.minonix.huiju.R;
import com.minonix.huiju.model.Order;

/**
 * Click handler for deleting an order. With needConfirm the delete runs from the dialog's right
 * button, through DeleteConfirmListener; without it the delete runs at once.
 */
class DeleteOrderClickListener implements View.OnClickListener {
    final OrderExpandableAdapter adapter;
    Order order;
    private boolean needConfirm;

    DeleteOrderClickListener(OrderExpandableAdapter adapter, Order order, boolean needConfirm) {
        this.adapter = adapter;
        this.order = order;
        this.needConfirm = needConfirm;
    }

    @Override
    public void onClick(View v) {
        // The confirm dialog is shown only when needConfirm was set at construction. Its left
        // button only dismisses it.
        if(needConfirm){
            OptionDialog optionDialog = new OptionDialog(adapter.context);
            optionDialog.setMessage(R.string.delete_order_confirm);
            optionDialog.setRightButton(adapter.context.getString(R.string.delete),new DeleteConfirmListener(this));
            optionDialog.setLeftButton(adapter.context.getString(R.string.cancel),new DeleteCancelListener(this,optionDialog));
            optionDialog.show();
        } else {
            adapter.deleteOrder(order);
        }
    }
}
