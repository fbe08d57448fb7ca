package com.lidroid.xutils.http;

import java.io.InputStream;

/**
 * Stand-in for the xUtils 2.x response stream (com.lidroid.xutils.http.ResponseStream), written from this app's
 * calls: getBaseStream() is the body of a synchronous request.
 */
public class ResponseStream {

    private final InputStream stream;

    public ResponseStream(InputStream stream) {
        this.stream = stream;
    }

    public InputStream getBaseStream() {
        return stream;
    }
}
