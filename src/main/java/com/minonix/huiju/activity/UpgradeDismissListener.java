/*
 * Finishes the UpgradeDialog activity when its prompt closes, except while a download is on hold
 * behind the mobile-data warning, which still needs the activity.
 */
package com.minonix.huiju.activity;

import android.content.DialogInterface;

class UpgradeDismissListener implements DialogInterface.OnDismissListener {

    final UpgradeDialog dialog;

    UpgradeDismissListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!this.dialog.downloadOnHold) {
            this.dialog.finish();
        }
    }
}
