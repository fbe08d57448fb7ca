/*
 * Adapts download events from the HTTP library to a DownloadListener. Progress and failure are
 * forwarded. On success, every DownloadManager entry whose file name equals appName is removed
 * before the listener is told. The listener may be null, in which case only logging and cleanup
 * happen.
 */
package com.minonix.common.util;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minonix.common.log.Logger;
import com.minonix.common.model.DownloadInfo;

import java.io.File;

final class AppDownloadCallback extends RequestCallBack<File> {

    final String appName;
    final DownloadManager manager;
    final DownloadListener listener;

    AppDownloadCallback(String appName, DownloadManager downloadManager, DownloadListener listener) {
        super();
        this.appName = appName;
        this.manager = downloadManager;
        this.listener = listener;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        if (listener != null) {
            listener.onProgress(total, current, isUploading);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Anything thrown while logging or notifying is printed and swallowed, so no exception
        // leaves this callback.
        try {
            Logger.error("DownloadUtil",
                    String.format("download failed appName=%s, error=%s", appName, error.getMessage()));
            if (listener != null) {
                listener.onFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        try {
            Logger.debug("DownloadUtil", String.format("download succeed appName=%s", appName));
            // Walks the list from the end because removeDownload deletes from the same list, and
            // going forward would skip the entry after each removal.
            for (int i = manager.getDownloadCount() - 1; i >= 0; i--) {
                // Each entry has its own try, so one failing removal does not stop the others or
                // the success notification.
                try {
                    DownloadInfo downloadInfo = manager.getDownloadInfo(i);
                    if (appName.equals(downloadInfo.getFileName())) {
                        manager.removeDownload(downloadInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (listener != null) {
                listener.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
