/*
 * Mutable record of one APK download that the download code fills through setters. state,
 * fileLength and progress follow the transfer, while handler links the record to the request that
 * is running in this process.
 */
package com.minonix.common.model;

import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * 一条 APK 下载记录，DownloadManager 把它存进数据库(id 是主键，保存时由数据库填)；
 * handler 只在本次运行中有效，不入库。
 */
public class DownloadInfo {

    private long id;

    private String downloadUrl;

    private String fileName;

    private String fileSavePath;

    private boolean autoRename;

    private boolean autoResume;

    /**
     * Transfer state as defined by HttpHandler.State.
     */
    private HttpHandler.State state;

    private long fileLength;

    private long progress;

    /**
     * transient makes serializers that honor it skip the live request object, so after a reload
     * the field is null until setHandler is called again.
     */
    private transient HttpHandler<File> handler;

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public void setState(HttpHandler.State state) {
        this.state = state;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public HttpHandler<File> getHandler() {
        return handler;
    }

    public void setHandler(HttpHandler<File> handler) {
        this.handler = handler;
    }
}
