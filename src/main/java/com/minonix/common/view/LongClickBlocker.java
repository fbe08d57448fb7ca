/*
 * Long-click handler placed on the dialog's input field. It consumes a long click only when
 * DensityUtils.getSdkVersion reports a level below ICE_CREAM_SANDWICH.
 */
package com.minonix.common.view;

import android.os.Build;
import android.view.View;

import com.minonix.common.util.DensityUtils;

class LongClickBlocker implements View.OnLongClickListener {

    final ShowInputRunnable runnable;

    LongClickBlocker(ShowInputRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean onLongClick(View v) {
        return DensityUtils.getSdkVersion() < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

}
