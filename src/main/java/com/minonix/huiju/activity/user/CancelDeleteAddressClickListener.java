/*
 * Cancel action of the delete-address confirmation, which only dismisses the OptionDialog it was
 * given.
 */
package com.minonix.huiju.activity.user;

import android.view.View;

import com.minonix.common.view.OptionDialog;

/**
 * 取消删除收货地址的监听器.
 */
class CancelDeleteAddressClickListener implements View.OnClickListener {

    /**
     * Only the dialog is used; the click just closes it.
     */
    final AddMyAddressActivity activity;
    final OptionDialog dialog;

    CancelDeleteAddressClickListener(AddMyAddressActivity activity, OptionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // No other call runs here, so nothing is deleted.
        dialog.dismiss();
    }
}
