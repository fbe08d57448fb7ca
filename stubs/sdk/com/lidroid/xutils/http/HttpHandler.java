package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the xUtils 2.x request handle (com.lidroid.xutils.http.HttpHandler), written from this app's calls:
 * one request, or one file download (resumed with a Range header), run on the client's thread pool over
 * HttpURLConnection, its callbacks posted to the main thread. getState() is the state, cancel() cancels,
 * isCancelled() tells whether it was cancelled.
 */
public class HttpHandler<T> implements Runnable, Handler.Callback {

    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    /** The download's file, or null for a request whose body text is the result. */
    private final String target;
    private final boolean isResume;
    private final RequestCallBack<T> callback;
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private volatile State state = State.WAITING;
    private volatile boolean cancelled;

    public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params, String target,
            boolean isResume, RequestCallBack<T> callback) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.isResume = isResume;
        this.callback = callback;
    }

    public State getState() {
        return state;
    }

    public void cancel() {
        // Only a flag is set: a request still in open() or blocked on a read goes on until that
        // returns; xUtils cancel also aborts the request itself.
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Opens the connection, sends the params as the body and fails on an HTTP error status. */
    public static HttpURLConnection open(HttpRequest.HttpMethod method, String url, RequestParams params, long from)
            throws IOException, HttpException {
        // No connect or read timeout is set, so a request can wait without limit; xUtils HttpUtils
        // applies a 15-second default.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method.name());
        if (from > 0) {
            connection.setRequestProperty("Range", "bytes=" + from + "-");
        }
        if (params != null) {
            params.write(connection);
        }
        if (connection.getResponseCode() >= 300) {
            throw new HttpException(connection.getResponseCode() + " " + connection.getResponseMessage());
        }
        return connection;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        HttpURLConnection connection = null;
        try {
            if (cancelled) {
                post(State.CANCELLED, null);
                return;
            }
            post(State.STARTED, null);
            File file = target == null ? null : new File(target);
            long from = file != null && isResume && file.exists() ? file.length() : 0;
            connection = open(method, url, params, from);
            InputStream in = connection.getInputStream();
            if (file == null) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(in, body, 0, 0);
                post(cancelled ? State.CANCELLED : State.SUCCESS, new ResponseInfo<T>((T) body.toString("UTF-8")));
                return;
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                from = 0;
            }
            file.getParentFile().mkdirs(); // xUtils makes the target's folder
            OutputStream out = new FileOutputStream(file, from > 0);
            try {
                copy(in, out, from, from + connection.getContentLengthLong());
            } finally {
                out.close();
            }
            post(cancelled ? State.CANCELLED : State.SUCCESS, new ResponseInfo<T>((T) file));
        } catch (IOException e) {
            post(cancelled ? State.CANCELLED : State.FAILURE, new HttpException(e));
        } catch (HttpException e) {
            post(State.FAILURE, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Copies until the end or a cancel; a download (total > 0) reports its progress at most twice a second. */
    private void copy(InputStream in, OutputStream out, long current, long total) throws IOException {
        byte[] buffer = new byte[8192];
        long reported = 0;
        for (int n; !cancelled && (n = in.read(buffer)) != -1;) {
            out.write(buffer, 0, n);
            current += n;
            if (total > 0 && System.currentTimeMillis() - reported >= 500) {
                reported = System.currentTimeMillis();
                post(State.LOADING, new long[] { total, current });
            }
        }
        if (total > 0) {
            post(State.LOADING, new long[] { total, current });
        }
    }

    private void post(State state, Object obj) {
        handler.sendMessage(handler.obtainMessage(state.value(), obj));
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        state = State.valueOf(msg.what);
        switch (state) {
            case STARTED:
                callback.onStart();
                break;
            case LOADING:
                long[] progress = (long[]) msg.obj;
                // The last argument is always false: no upload progress is ever reported here,
                // while xUtils also reports progress of request bodies with isUploading true.
                callback.onLoading(progress[0], progress[1], false);
                break;
            case FAILURE:
                HttpException error = (HttpException) msg.obj;
                callback.onFailure(error, error.getMessage());
                break;
            case CANCELLED:
                callback.onCancelled();
                break;
            default:
                callback.onSuccess((ResponseInfo<T>) msg.obj);
        }
        return true;
    }

    public enum State {
        WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS;

        public int value() {
            return ordinal();
        }

        public static State valueOf(int value) {
            return values()[value];
        }
    }
}
