/*
 * Cancel handler for GoodsCountDialog. It closes the dialog without reading the field or calling
 * the owner's listener, so the earlier count stays in effect.
 */
package com.minonix.huiju.view;

import android.view.View;

import com.minonix.common.view.OptionDialog;

class DismissClickListener implements View.OnClickListener {

    final GoodsCountDialog owner;
    final OptionDialog dialog;

    DismissClickListener(GoodsCountDialog owner, OptionDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
