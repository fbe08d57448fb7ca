/*
 * Handles the give-up button of the mobile-data warning by closing both that warning and the
 * upgrade prompt.
 */
package com.minonix.huiju.activity;

import android.view.View;

import com.minonix.common.view.OptionDialog;

class CancelDownloadListener implements View.OnClickListener {

    final DownloadClickListener downloadListener;

    final OptionDialog dialog;

    CancelDownloadListener(DownloadClickListener downloadListener, OptionDialog dialog) {
        this.downloadListener = downloadListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing the warning triggers its ActivityFinishListener, so the UpgradeDialog
        // activity finishes as well.
        dialog.dismiss();
        downloadListener.confirmDialog.dismiss();
    }
}
