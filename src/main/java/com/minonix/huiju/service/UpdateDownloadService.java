/*
 * Started service that downloads the APK named by the "extra_download_url" extra to
 * ApkPathConfig's path as "huiju.apk". ApkDownloadCallback receives the notifier, the intent and
 * the path so it can verify the file, install it and stop this service.
 */
package com.minonix.huiju.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.minonix.common.util.DownloadUtil;
import com.minonix.huiju.config.ApkPathConfig;
import com.minonix.huiju.notify.UpdateNotifier;

public class UpdateDownloadService extends Service {
    public UpdateDownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        final UpdateNotifier notifier = new UpdateNotifier();
        // Shows the notification at 0 percent before any bytes arrive.
        notifier.reportProgress(this, 0);
        String url = intent.getStringExtra("extra_download_url");
        final String apkPath = ApkPathConfig.getApkPath();

        DownloadUtil.download(this, url, "huiju.apk", apkPath, new ApkDownloadCallback(this, notifier, intent, apkPath));
        // If the process is killed, the system restarts the service with the same intent, so the
        // URL and MD5 extras are available again.
        return START_REDELIVER_INTENT;
    }
}
