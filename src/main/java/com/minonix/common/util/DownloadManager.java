/*
 * Keeps the list of downloads in memory and mirrors it in a database through DbUtils. The single
 * instance loads all saved DownloadInfo rows when created. addDownload starts a transfer and saves
 * a new row, and removeDownload cancels a live transfer and deletes its row. DownloadCallback uses
 * the shared dbUtils to persist state as the transfer proceeds.
 */
package com.minonix.common.util;

import android.content.Context;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.minonix.common.model.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
    private List<DownloadInfo> downloadInfos;
    private static DownloadManager instance;
    private Context context;
    DbUtils dbUtils;

    private int maxConnections = 3;

    private DownloadManager(Context context) {
        super();
        // StateConverter is registered before any query, so HttpHandler.State fields are read and
        // written as integers.
        ColumnConverterFactory.registerColumnConverter(HttpHandler.State.class, new StateConverter(this));
        this.context = context;
        this.dbUtils = DbUtils.create(this.context);
        try {
            this.downloadInfos = dbUtils.findAll(Selector.from(DownloadInfo.class));
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }
        // Falls back to an empty list when the query fails or returns null, so later calls always
        // see a list.
        if (this.downloadInfos == null) {
            this.downloadInfos = new ArrayList<DownloadInfo>();
        }
    }

    /**
     * The first caller's context is kept for the instance's lifetime, and later contexts are
     * ignored.
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * 获取下载数
     */
    public int getDownloadCount() {
        return downloadInfos.size();
    }

    /**
     * 获取下载信息
     */
    public DownloadInfo getDownloadInfo(int i) {
        return downloadInfos.get(i);
    }

    public void removeDownload(DownloadInfo downloadInfo) throws DbException {
        HttpHandler<File> handler = downloadInfo.getHandler();
        if (handler != null && !handler.isCancelled()) {
            handler.cancel();
        }
        // The list removal matches by equals, then the database row is deleted, so a DbException
        // can leave the entry gone from memory but still stored.
        downloadInfos.remove(downloadInfo);
        dbUtils.delete(downloadInfo);
    }

    /**
     * 添加下载任务并保存到数据库
     */
    public void addDownload(String url, String fileName, String target, boolean isResume, boolean autoRename,
            RequestCallBack<File> callback) throws DbException {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setDownloadUrl(url);
        downloadInfo.setAutoRename(autoRename);
        downloadInfo.setAutoResume(isResume);
        downloadInfo.setFileName(fileName);
        downloadInfo.setFileSavePath(target);
        // 设置最大连接数
        HttpUtils httpClient = new HttpUtils();
        // A new HttpUtils is made on each call, so the pool size of maxConnections (3) applies to
        // that client only.
        httpClient.configRequestThreadPoolSize(maxConnections);
        // The transfer starts here, before the info is added to the list or saved.
        HttpHandler<File> handler = httpClient.download(url, target, isResume, autoRename, new DownloadCallback(this,
                downloadInfo, callback));
        downloadInfo.setHandler(handler);
        downloadInfo.setState(handler.getState());
        downloadInfos.add(downloadInfo);
        dbUtils.saveBindingId(downloadInfo);
    }

}
