/*
 * Offers a choice between the photo library and taking a photo. onCreate inflates the layout,
 * routes clicks on both text rows to this dialog, and makes the window full width and centred. A
 * tap then reports source 0 for the library row or 1 for the take-photo row to the
 * PhotoSourceListener.
 */
package com.minonix.huiju.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minonix.huiju.R;

public class PhotoPickerDialog extends AlertDialog implements
        View.OnClickListener {

	private TextView libraryView;
	private TextView takePhotoView;
	private PhotoSourceListener listener;

	public PhotoPickerDialog(Context context) {
		super(context);
	}

	/**
	 * Must be set before the user taps a row, because onClick calls the listener without a null
	 * check.
	 */
	public void setListener(PhotoSourceListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view match no case and are ignored.
		switch (v.getId()) {
		case R.id.textview_photo_libary_id:
			listener.onSourceSelected(0);
			break;
		case R.id.textview_take_photo_id:
			listener.onSourceSelected(1);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.dailog_modify_user_photo_layout);

		libraryView = (TextView) findViewById(R.id.textview_photo_libary_id);
		libraryView.setOnClickListener(this);

		takePhotoView = (TextView) findViewById(R.id.textview_take_photo_id);
		takePhotoView.setOnClickListener(this);

		// Tapping outside the window cancels the dialog.
		setCanceledOnTouchOutside(true);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER);
	}
}
