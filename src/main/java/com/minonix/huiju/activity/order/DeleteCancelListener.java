/*
 * Left-button handler of the delete confirmation dialog: it only dismisses the dialog, so the
 * order is kept and no request is sent.
 */
package com.minonix.huiju.activity.order;

import android.view.View;

import com.minonix.common.view.OptionDialog;

class DeleteCancelListener implements View.OnClickListener {
    final DeleteOrderClickListener parent;
    final OptionDialog dialog;

    DeleteCancelListener(DeleteOrderClickListener deleteOrderClickListener,
                                OptionDialog optionDialog) {
        parent = deleteOrderClickListener;
        dialog = optionDialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
