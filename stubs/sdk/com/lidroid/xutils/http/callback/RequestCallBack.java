package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Stand-in for the xUtils 2.x request callback (com.lidroid.xutils.http.callback.RequestCallBack), written from this
 * app's calls. All of it is called on the main thread: onStart() when the request starts, onLoading(total, current,
 * isUploading) for progress, then one of onSuccess(responseInfo), onFailure(error, msg), or onCancelled() when
 * cancelled.
 */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    public void onCancelled() {
    }
}
