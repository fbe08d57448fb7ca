/*
 * Stores a checkbox's new checked state in OptionDialog.checkedStates at the slot index it was
 * built with, so populate can restore the state later.
 */
package com.minonix.common.view;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final OptionDialog dialog;
    final int index;

    CheckedChangeListener(OptionDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        dialog.checkedStates[index] = isChecked;
    }

}
