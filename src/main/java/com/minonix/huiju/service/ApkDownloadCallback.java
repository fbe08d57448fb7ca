/*
 * Receives download events for the update APK and drives the notifier through progress, success
 * and failure. On success it checks the file's MD5 against the "extra_md5" value from the intent
 * that started the download. If they match it installs the APK; otherwise it deletes the file and
 * shows a failure. Both success and failure end by stopping the owning service.
 */
package com.minonix.huiju.service;

import android.content.Intent;
import android.widget.Toast;

import com.minonix.common.log.Logger;
import com.minonix.common.util.DensityUtils;
import com.minonix.common.util.DownloadListener;
import com.minonix.common.util.Md5Util;
import com.minonix.huiju.config.ApkPathConfig;
import com.minonix.huiju.notify.UpdateNotifier;

import java.io.File;

class ApkDownloadCallback implements DownloadListener {
    final UpdateDownloadService service;
    final UpdateNotifier notifier;
    final Intent intent;
    final String apkPath;

    ApkDownloadCallback(UpdateDownloadService service, UpdateNotifier notifier,
                        Intent intent, String apkPath) {
        this.service = service;
        this.notifier = notifier;
        this.intent = intent;
        this.apkPath = apkPath;
    }

    @Override
    public void onSuccess() {
        notifier.showSuccess(service.getApplicationContext());
        String filePath = ApkPathConfig.getApkPath();
        String md5 = intent.getStringExtra("extra_md5");
        String localMD5 = Md5Util.getInstance().digestFile(filePath);
        Logger.debug(CheckUpdateService.TAG, "[CheckUpdateService] local md5:" + localMD5 + " serverMD5:" + md5);
        // The file must exist and its digest must match. The comparison ignores case, so upper-
        // and lower-case hex digests count as equal.
        if(new File(filePath).exists() && md5.equalsIgnoreCase(localMD5)) {
            //安装apk
            DensityUtils.installApk(service.getApplicationContext(), apkPath);
            Logger.debug(CheckUpdateService.TAG, "[CheckUpdateService] md5 match! go install!");
        } else {
            Logger.debug(CheckUpdateService.TAG, "[CheckUpdateService] md5 not match! delete!");
            Toast.makeText(service, "文件异常!", Toast.LENGTH_SHORT).show();
            //删除apk文件
            new File(filePath).delete();
            notifier.showFailure(service.getApplicationContext());
        }

        // Runs after either branch, so the service stops whether or not the install started.
        service.stopSelf();
    }

    @Override
    public void onProgress(long totalSize, long currentSize, boolean isDownloading) {
        // The code multiplies before dividing so integer division does not cut early progress to
        // zero. For example, 512 of 2048 bytes gives 51200 / 2048 = 25 percent.
        notifier.reportProgress(service, (int) (currentSize * 100 / totalSize));
    }

    @Override
    public void onFailure() {
        notifier.showFailure(service.getApplicationContext());
        service.stopSelf();
    }
}
