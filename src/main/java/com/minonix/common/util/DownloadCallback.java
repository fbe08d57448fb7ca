package com.minonix.common.util;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.minonix.common.model.DownloadInfo;

import java.io.File;

public class DownloadCallback extends com.lidroid.xutils.http.a.d<File> {

    final DownloadManager manager;
    private com.lidroid.xutils.http.a.d<File> callback;
    private DownloadInfo info;

    DownloadCallback(DownloadManager downloadManager, DownloadInfo downloadInfo,
            com.lidroid.xutils.http.a.d callback) {
        this.manager = downloadManager;
        this.callback = callback;
        this.info = downloadInfo;
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        HttpHandler<File> handler = info.getHandler();
        if (handler != null) {
            info.setState(handler.a());
        }
        info.setFileLength(total);
        info.setProgress(current);
        try {
            manager.dbUtils.a(info);
        } catch (DbException e) {
            com.lidroid.xutils.util.LogUtils.e(e.getMessage(), e);
        }
        if (callback != null) {
            callback.a(total, current, isUploading);
        }
    }

    @Override
    public void a(HttpException error, String msg) {
        HttpHandler<File> handler = info.getHandler();
        if (handler != null) {
            info.setState(handler.a());
        }
        try {
            manager.dbUtils.a(info);
        } catch (DbException e) {
            com.lidroid.xutils.util.LogUtils.e(e.getMessage(), e);
        }
        if (callback != null) {
            callback.a(error, msg);
        }
    }

    @Override
    public void a(com.lidroid.xutils.http.ResponseInfo<File> responseInfo) {
        HttpHandler<File> handler = info.getHandler();
        if (handler != null) {
            info.setState(handler.a());
        }
        try {
            manager.dbUtils.a(info);
        } catch (DbException e) {
            com.lidroid.xutils.util.LogUtils.e(e.getMessage(), e);
        }
        if (callback != null) {
            callback.a(responseInfo);
        }
    }

    @Override
    public void b() {
        HttpHandler<File> handler = info.getHandler();
        if (handler != null) {
            info.setState(handler.a());
        }
        try {
            manager.dbUtils.a(info);
        } catch (DbException e) {
            com.lidroid.xutils.util.LogUtils.e(e.getMessage(), e);
        }
        if (callback != null) {
            callback.b();
        }
    }

    @Override
    public void c() {
        HttpHandler<File> handler = info.getHandler();
        if (handler != null) {
            info.setState(handler.a());
        }
        try {
            manager.dbUtils.a(info);
        } catch (DbException e) {
            com.lidroid.xutils.util.LogUtils.e(e.getMessage(), e);
        }
        if (callback != null) {
            callback.c();
        }
    }
}
