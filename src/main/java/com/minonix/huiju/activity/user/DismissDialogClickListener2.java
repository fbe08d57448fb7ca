package com.minonix.huiju.activity.user;

import android.view.View;

import com.minonix.common.view.OptionDialog;

/**
 * 关闭对话框的监听器2.
 */
class DismissDialogClickListener2 implements View.OnClickListener {

    /**
     * Only the dialog is used; the click just closes it.
     */
    final AddMyAddressActivity activity;
    final OptionDialog dialog;

    DismissDialogClickListener2(AddMyAddressActivity activity, OptionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
