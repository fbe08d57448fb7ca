/*
 * Wraps another RequestCallBack so every download event is first recorded on its DownloadInfo,
 * written to the manager's database, and then forwarded. Each handler copies the handler's current
 * state into the info, updates the row, and calls the wrapped callback if there is one. Database
 * errors are logged and do not stop forwarding.
 */
package com.minonix.common.util;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.minonix.common.model.DownloadInfo;

import java.io.File;

public class DownloadCallback extends RequestCallBack<File> {

    final DownloadManager manager;
    private RequestCallBack<File> callback;
    private DownloadInfo info;

    /**
     * info is the same object DownloadManager keeps in its list and saves, so updates here change
     * both. callback may be null.
     */
    DownloadCallback(DownloadManager downloadManager, DownloadInfo downloadInfo,
            RequestCallBack callback) {
        this.manager = downloadManager;
        this.callback = callback;
        this.info = downloadInfo;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // addDownload sets the handler on info only after download() returns, so an early event
        // can find it null and leaves the stored state as it was.
        HttpHandler<File> handler = info.getHandler();
        if (handler != null) {
            info.setState(handler.getState());
        }
        // total becomes the file length and current the progress, so the row records, for example,
        // 4096 of 10240 bytes.
        info.setFileLength(total);
        info.setProgress(current);
        try {
            manager.dbUtils.update(info);
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }
        if (callback != null) {
            callback.onLoading(total, current, isUploading);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        HttpHandler<File> handler = info.getHandler();
        if (handler != null) {
            info.setState(handler.getState());
        }
        try {
            manager.dbUtils.update(info);
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }
        if (callback != null) {
            callback.onFailure(error, msg);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        HttpHandler<File> handler = info.getHandler();
        if (handler != null) {
            info.setState(handler.getState());
        }
        try {
            // The row is written before the wrapped callback runs, so a callback that removes the
            // download, as AppDownloadCallback does on success, deletes it after this update.
            manager.dbUtils.update(info);
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }
        if (callback != null) {
            callback.onSuccess(responseInfo);
        }
    }

    @Override
    public void onStart() {
        HttpHandler<File> handler = info.getHandler();
        if (handler != null) {
            info.setState(handler.getState());
        }
        try {
            manager.dbUtils.update(info);
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onCancelled() {
        HttpHandler<File> handler = info.getHandler();
        if (handler != null) {
            info.setState(handler.getState());
        }
        try {
            manager.dbUtils.update(info);
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }
        if (callback != null) {
            callback.onCancelled();
        }
    }
}
