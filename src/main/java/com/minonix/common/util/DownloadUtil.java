/*
 * Starts a download through the shared DownloadManager after deleting any file at the target path,
 * and reports results through AppDownloadCallback. Errors while starting are printed, and the
 * listener is not called.
 */
package com.minonix.common.util;

import android.content.Context;

import com.minonix.common.log.Logger;

import java.io.File;

public class DownloadUtil {

    public static void download(Context ctx, String downloadUrl, String fileName, String target,
                                DownloadListener listener) {
        Logger.debug("DownloadUtil", String.format("download url=%s, fileName=%s, target=%s",
                downloadUrl, fileName, target));
        try {
            // With the old file gone, the resume flag passed below has no partial data to continue
            // from.
            deleteFile(target);
            DownloadManager downloadManager = DownloadManager
                    .getInstance(ctx.getApplicationContext());
            downloadManager.addDownload(downloadUrl, fileName,
                    target, true, false,
                    new AppDownloadCallback(fileName, downloadManager, listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

}
