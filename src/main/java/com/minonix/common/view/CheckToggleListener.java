/*
 * Click handler for one checkbox row in OptionDialog. It flips that row's CheckBox, so tapping
 * anywhere on the row toggles the box.
 */
package com.minonix.common.view;

import android.view.View;
import android.widget.CheckBox;

class CheckToggleListener implements android.view.View.OnClickListener {

    final OptionDialog dialog;
    final CheckBox checkBox;

    CheckToggleListener(OptionDialog dialog, CheckBox cbx) {
        this.dialog = dialog;
        this.checkBox = cbx;
    }

    @Override
    public void onClick(View v) {
        checkBox.setChecked(!checkBox.isChecked());
    }

}
