package com.lidroid.xutils.http;

/**
 * Stand-in for the xUtils 2.x response info (com.lidroid.xutils.http.f), written from this app's calls: field a is
 * the result, the body text of a request or the downloaded file.
 */
public class f<T> {

    public final T a;

    f(T result) {
        this.a = result;
    }
}
