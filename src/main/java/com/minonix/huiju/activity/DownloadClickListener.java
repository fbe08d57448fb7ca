/*
 * Handles the upgrade prompt's download button. If the configured path already holds an APK whose
 * MD5 matches extra_md5, it installs that file directly. Otherwise it starts the download at once
 * on Wi-Fi. On any other network it first shows a warning, whose buttons are RetryDownloadListener
 * and CancelDownloadListener.
 */
package com.minonix.huiju.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.minonix.common.support.NetworkUtils;
import com.minonix.common.util.DensityUtils;
import com.minonix.common.util.Md5Util;
import com.minonix.common.view.OptionDialog;
import com.minonix.huiju.R;
import com.minonix.huiju.config.ApkPathConfig;

import java.io.File;

class DownloadClickListener implements View.OnClickListener {

    final UpgradeDialog dialog;

    final OptionDialog confirmDialog;

    DownloadClickListener(UpgradeDialog dialog, OptionDialog confirmDialog) {
        this.dialog = dialog;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        final String apkPath = ApkPathConfig.getApkPath();
        Intent intent = dialog.getIntent();
        String md5 = intent.getStringExtra("extra_md5");
        // The file must exist and its digest must equal extra_md5, compared ignoring case; a file
        // that is partial or stale is downloaded again.
        boolean hasDownloaded = new File(apkPath).exists() && md5.equalsIgnoreCase(
                Md5Util.getInstance().digestFile(apkPath));
        if (hasDownloaded) {
            DensityUtils.installApk(dialog, apkPath);
        } else {
            int networkType = NetworkUtils.getNetworkType(dialog.getApplicationContext());
            if (networkType != ConnectivityManager.TYPE_WIFI) {
                // Set before the prompt closes, so UpgradeDismissListener does not finish the
                // activity that still hosts the warning.
                dialog.downloadOnHold = true;
                final OptionDialog optionDialog = new OptionDialog(dialog);
                optionDialog.setMessage(R.string.update_net_tips);
                optionDialog.setRightButton(R.string.update_alway, new RetryDownloadListener(this));
                optionDialog.setLeftButton(R.string.update_giveup,
                         new CancelDownloadListener(this,optionDialog));
                optionDialog.show();
                optionDialog.setOnDismissListener(new ActivityFinishListener(this));
                // Returning here leaves the upgrade prompt open until the warning's buttons close
                // it.
                return;
            } else {
                dialog.startDownload();
            }
        }
        confirmDialog.dismiss();
    }
}
