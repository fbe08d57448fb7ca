/*
 * Returns a SysVersion and a flag saying whether an update is needed; when unset, update is false
 * and version is null.
 */
package com.minonix.huiju.http.response;

import com.minonix.huiju.model.SysVersion;

public class VersionResponse extends BaseResponse {

    /**
     * 返回结果
     */
    private SysVersion version;

    /**
     * 是否需要更新
     */
    private boolean update;

    public SysVersion getVersion() {
        return version;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setVersion(SysVersion version) {
        this.version = version;
    }
}
