package com.gardetra.xfbpay.alipay;

/**
 * Stand-in for the payment kit's Alipay result listener (com.gardetra.xfbpay.alipay.PayResultListener), written
 * from its caller AlipayResultCallback: gets the Alipay app's result string.
 */
public interface PayResultListener
{
    void onResult(String alipayResult);
}
