/*
 * Handles the keep-going button of the mobile-data warning by starting the download on the
 * UpgradeDialog reached through the download listener.
 */
package com.minonix.huiju.activity;

import android.view.View;

class RetryDownloadListener implements View.OnClickListener {

    final DownloadClickListener downloadListener;

    RetryDownloadListener(DownloadClickListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onClick(View v) {
        downloadListener.dialog.startDownload();
    }
}
