/*
 * Serializable description of one released client version: numeric and named version, update time,
 * client type, checksum text, update notes, package URL and a required flag. It only stores values
 * through accessors and does no comparison between versions.
 */
package com.minonix.huiju.model;

import java.io.Serializable;
import java.util.Date;

public class SysVersion implements Serializable{
    private int Id;
    private int versionId;
    private String versionName;
    private Date updateTime;
    /**
     * Defaults to 0 when never set; this is the only field initializer in the class.
     */
    private int clientType = 0;
    /**
     * Kept as text; nothing here computes a digest or checks one against it.
     */
    private String md5;
    private String updateContent;
    private String apkUrl;
    /**
     * Primitive boolean, so an unset value reads as false.
     */
    private boolean require;

    public String getApkUrl() {
        return apkUrl;
    }

    public int getClientType() {
        return clientType;
    }

    public int getId() {
        return Id;
    }

    public String getMd5() {
        return md5;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public int getVersionId() {
        return versionId;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isRequire() {
        return require;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setRequire(boolean require) {
        this.require = require;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
