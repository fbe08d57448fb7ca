package com.lidroid.xutils.http.a;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Stand-in for the xUtils 2.x request callback (com.lidroid.xutils.http.a.d), written from this app's calls. All
 * of it is called on the main thread: b() when the request starts, a(total, current, isUploading) for progress,
 * then one of a(responseInfo) on success, a(error, msg) on failure, or c() when cancelled.
 */
public abstract class d<T> {

    public void b() {
    }

    public void a(long total, long current, boolean isUploading) {
    }

    public abstract void a(ResponseInfo<T> responseInfo);

    public abstract void a(HttpException error, String msg);

    public void c() {
    }
}
