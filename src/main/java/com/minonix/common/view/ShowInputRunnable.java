/*
 * OptionDialog.show posts this runnable with a half-second delay. In input mode 2, once the input
 * field exists, it forces the soft keyboard up for that field and sets a long-click handler on it.
 */
package com.minonix.common.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowInputRunnable implements Runnable {

    final OptionDialog dialog;

    ShowInputRunnable(OptionDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void run() {
        if (dialog.mode == 2 && dialog.inputField != null) {
            // From this point on, losing window focus no longer dismisses the dialog.
            dialog.dismissOnFocusLost = false;
            InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
            imm.showSoftInput(dialog.inputField, InputMethodManager.SHOW_FORCED);
            dialog.inputField.setOnLongClickListener(new LongClickBlocker(this));
        } 
    }
    
}
