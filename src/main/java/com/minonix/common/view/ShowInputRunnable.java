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
        // Acts only in mode 2 after populate has created inputField. Focus-loss dismissal is
        // turned off before the keyboard is requested, and a long-click handler is installed on
        // the field.
        if (dialog.mode == 2 && dialog.inputField != null) {
            dialog.dismissOnFocusLost = false;
            InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(2, 3);
            imm.showSoftInput(dialog.inputField, 2);
            dialog.inputField.setOnLongClickListener(new LongClickBlocker(this));
        } 
    }
    
}
