/*
 * Thin AsyncTask base whose executeTask returns the task itself. The caller can keep that
 * reference and later stop the task through cancelTask, which forwards to cancel.
 */
package com.minonix.common.support;

import android.os.AsyncTask;

/**
 * 可以随时取消的后台任务：executeTask 启动并返回任务本身，留着以后 cancelTask。
 * 取消后不再回调 onPostExecute。
 */
public abstract class SafeAsyncTask<P, Pr, R> extends AsyncTask<P, Pr, R> {

    public SafeAsyncTask<P, Pr, R> executeTask(P... params) {
        execute(params);
        return this;
    }

    public boolean cancelTask(boolean mayInterruptIfRunning) {
        return cancel(mayInterruptIfRunning);
    }
}
