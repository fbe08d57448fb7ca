/*
 * Checked exception for a failed gateway call that carries a numeric code next to its message, so
 * callers can branch on the kind of failure. PayRequester raises only codes 0, 1, 4 and 5.
 */
package com.gardetra.xfbpay.net;

/**
 * A failed gateway request. Codes (PayManager.handleError): 0 no network, 1 HTTP status other
 * than 200, 4 I/O error, 5 unreadable answer.
 */
public class RequestException
        extends Exception
{
    private final int errorCode;

    public RequestException(int errorCode, String message)
    {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
