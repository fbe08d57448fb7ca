/*
 * Left-button click handler for OptionDialog. It runs the caller's left listener if one is set,
 * then dismisses the dialog when dismissOnClick is true.
 */
package com.minonix.common.view;

import android.view.View;

class ConfirmClickListener implements android.view.View.OnClickListener {

    final OptionDialog dialog;

    ConfirmClickListener(OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.leftClickListener != null) {
            dialog.leftClickListener.onClick(v);
        }
        if (dialog.dismissOnClick) {
            dialog.dismiss();
        }
    }
}
