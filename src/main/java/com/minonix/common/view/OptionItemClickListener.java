package com.minonix.common.view;

import android.view.View;

class OptionItemClickListener implements android.view.View.OnClickListener {

    final OptionDialog dialog;
    /**
     * The field position holds the item type passed by bindItemClick; itemIndex is the row
     * position.
     */
    final int position;
    final int itemIndex;

    OptionItemClickListener(OptionDialog dialog, int position, int itemIndex) {
        this.dialog = dialog;
        this.position = position;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onClick(View v) {
        dialog.onItemClicked(v, position, itemIndex);
    }

}
