/*
 * Receives completion, byte progress and failure events for one download.
 */
package com.minonix.common.util;

public interface DownloadListener {

    public void onSuccess();

    public void onProgress(long total, long current, boolean isUploading);

    public void onFailure();

}
