package com.lidroid.xutils.exception;

/**
 * Stand-in for the xUtils 2.x HTTP error (com.lidroid.xutils.exception.HttpException), written from this app's
 * calls: a failed request or download, its message handed to the request callback.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
