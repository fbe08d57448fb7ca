/*
 * When the mobile-data warning dialog closes, by any route, this finishes the UpgradeDialog
 * activity reached through the download listener.
 */
package com.minonix.huiju.activity;

import android.content.DialogInterface;

class ActivityFinishListener implements DialogInterface.OnDismissListener {

    final DownloadClickListener downloadListener;

    ActivityFinishListener(DownloadClickListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        downloadListener.dialog.finish();
    }
}
