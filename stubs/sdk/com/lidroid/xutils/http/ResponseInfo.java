package com.lidroid.xutils.http;

/**
 * Stand-in for the xUtils 2.x response info (com.lidroid.xutils.http.ResponseInfo), written from this app's calls:
 * field result is the body text of a request or the downloaded file.
 */
public class ResponseInfo<T> {

    public final T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}
