/*
 * Forwards a click on one option row to its dialog's onItemClicked, along with the row's type and
 * index that were fixed when the listener was made.
 */
package com.minonix.common.view;

import android.view.View;

class OptionItemClickListener implements android.view.View.OnClickListener {

    final OptionDialog dialog;
    final int itemType;
    final int itemIndex;

    OptionItemClickListener(OptionDialog dialog, int itemType, int itemIndex) {
        this.dialog = dialog;
        this.itemType = itemType;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onClick(View v) {
        dialog.onItemClicked(v, itemType, itemIndex);
    }

}
