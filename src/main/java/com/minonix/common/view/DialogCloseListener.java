/*
 * Close-button handler for OptionDialog. It cancels the dialog when cancelOnClose is set and
 * otherwise dismisses it.
 */
package com.minonix.common.view;

import android.view.View;

class DialogCloseListener implements android.view.View.OnClickListener {

    final OptionDialog dialog;

    DialogCloseListener(OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.cancelOnClose) {
            dialog.cancel();
        } else {
            dialog.dismiss();
        }
    }

}
