/*
 * Handles the upgrade prompt's left button by dismissing the prompt. UpgradeDismissListener then
 * finishes the UpgradeDialog activity unless a download is on hold.
 */
package com.minonix.huiju.activity;

import android.view.View;

import com.minonix.common.view.OptionDialog;
import com.minonix.huiju.notify.AppPreferences;

class UpgradeConfirmListener implements View.OnClickListener {

    final UpgradeDialog dialog;

    final OptionDialog dialogView;

    UpgradeConfirmListener(UpgradeDialog dialog, OptionDialog dialogView) {
        this.dialog = dialog;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v) {
        boolean isForcedUpgrade = AppPreferences.isNeedForceUpdate();
        if (isForcedUpgrade) {

        }
        dialogView.dismiss();
    }
}
