package com.minonix.common.view;

import android.view.View;

/**
 * Listener called when a item is selected in a dialog.
 */
public interface ItemSelectListener {
    
    /**
     * Called when the user selects an item.
     * 
     * @param view the view associated with the item select action
     * @param id the item id for the option in the dialog list options
     * @param index the position of the item in the dialog list
     */
    void onItemSelected(View view, int id, int index);
}
