/*
 * Receives payment outcomes as a code, such as "success" or "failed", and a message.
 */
package com.gardetra.xfbpay;

public interface PayCallback
{
    public void onResult(String code, String message);
}
