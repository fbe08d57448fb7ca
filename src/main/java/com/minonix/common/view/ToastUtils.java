/*
 * Shows short, centred toasts with a custom layout whose text view can carry a left icon chosen by
 * the drawable argument.
 */
package com.minonix.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.minonix.common.DrawableRes;
import com.minonix.common.IdRes;
import com.minonix.common.LayoutRes;

public class ToastUtils{

	public static void showToast(Context context, String text) {
		showToast(context, text, -2);
	}

	public static void showToast(Context context, String text, int drawableId) {
		// The toast is built on the application context, while the layout is inflated with the
		// caller's context.
		Toast toast = new Toast(context.getApplicationContext());
		View layoutView = LayoutInflater.from(context).inflate(LayoutRes.custom_toast, null);
		toast.setView(layoutView);
		TextView toastText = (TextView) layoutView.findViewById(IdRes.toast_text);
		toastText.setText(text);
		// A positive id sets a left icon and -2 clears all compound drawables; any other value,
		// such as -1 from showPlainToast, keeps whatever the layout defines.
		if (drawableId > 0) {
			toastText.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
		} else if (drawableId == -2) {
			toastText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void showPlainToast(Context context, String text) {
		showToast(context, text, -1);
	}

	public static void showSuccessToast(Context context, String text) {
		showToast(context, text, DrawableRes.icon_tips_success);
	}

	public static void showFailToast(Context context, String text) {
		showToast(context, text, DrawableRes.icon_tips_fail);
	}

}
