/*
 * Receives the chosen photo source from PhotoPickerDialog: 0 for the library row, 1 for the
 * take-photo row.
 */
package com.minonix.huiju.view;

public interface PhotoSourceListener {

	void onSourceSelected(int sourceType);
	
}
