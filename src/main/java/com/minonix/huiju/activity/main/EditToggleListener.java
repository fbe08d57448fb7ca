/*
 * Switches the cart between edit and normal mode when the title is tapped. The title text is set
 * to the action the next tap will take.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

import com.minonix.huiju.R;

class EditToggleListener implements View.OnClickListener {

	final ShoppingCartFragment fragment;
	
	EditToggleListener(ShoppingCartFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View arg0) {
		// The adapter's mode is null until a mode is first set; any value other than EDIT leads
		// into edit mode.
		if (fragment.adapter.getEditMode() == EditState.EDIT) {
			fragment.adapter.setNormalMode();
			fragment.editTitle.setText(R.string.edit);
		} else {
			fragment.adapter.setEditMode();
			fragment.editTitle.setText(R.string.edit_finish);
		}
	}
}
