/*
 * Static helpers that open AddressEditActivity and pass its behaviour in the "mode" extra.
 */
package com.minonix.huiju.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.minonix.huiju.activity.user.AddressEditActivity;

public class AddressEditLauncher {

    /**
     * Opens the editor in "add" mode for a result, so the caller's onActivityResult receives
     * requestCode when the editor returns.
     */
    public static void startAddressAdd(Activity context, int requestCode) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra("mode", "add");
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the editor in "choose" mode without a result, so any Context works; LauncherActivity
     * uses this when no address is saved.
     */
    public static void startAddressChoose(Context context) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra("mode", "choose");
        context.startActivity(intent);
    }
}
