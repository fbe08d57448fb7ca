/*
 * Right-button click handler for OptionDialog. It runs the caller's right listener if one is set,
 * then dismisses the dialog when dismissOnClick is true.
 */
package com.minonix.common.view;

import android.view.View;

class RightClickListener implements android.view.View.OnClickListener {

    final OptionDialog dialog;

    RightClickListener(OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.rightClickListener != null) {
            dialog.rightClickListener.onClick(v);
        }
        if (dialog.dismissOnClick) {
            dialog.dismiss();
        }
    }

}
