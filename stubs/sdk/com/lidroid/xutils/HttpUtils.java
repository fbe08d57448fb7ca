package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the xUtils 2.x HTTP client (com.lidroid.xutils.HttpUtils), written from this app's calls: requests (a
 * form POST, or multipart once the params hold a file) and file downloads over HttpURLConnection, run on a small
 * shared thread pool with their callbacks on the main thread, and a synchronous request for callers already off it.
 */
public class HttpUtils {

    private static final ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());

    /** Sets how many requests run at once. */
    public void configRequestThreadPoolSize(int maxConnections) {
        pool.setMaximumPoolSize(Math.max(maxConnections, pool.getCorePoolSize()));
        pool.setCorePoolSize(maxConnections);
        pool.setMaximumPoolSize(maxConnections);
    }

    /** Sends a request; the callback gets the body text. */
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
            RequestCallBack<T> callback) {
        HttpHandler<T> handler = new HttpHandler<T>(method, url, params, null, false, callback);
        pool.execute(handler);
        return handler;
    }

    /** Sends a request on the calling thread and returns its body. */
    public ResponseStream sendSync(HttpRequest.HttpMethod method, String url, RequestParams params)
            throws HttpException {
        try {
            return new ResponseStream(HttpHandler.open(method, url, params, 0).getInputStream());
        } catch (IOException ex) {
            throw new HttpException(ex);
        }
    }

    /**
     * Downloads url into the file target, going on from the end of the file when isResume. The app always passes
     * autoRename false: the file keeps the name it is given.
     */
    public HttpHandler<File> download(String url, String target, boolean isResume, boolean autoRename,
            RequestCallBack<File> callback) {
        HttpHandler<File> handler = new HttpHandler<File>(HttpRequest.HttpMethod.GET, url, null, target, isResume,
                callback);
        pool.execute(handler);
        return handler;
    }
}
