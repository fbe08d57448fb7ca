/*
 * Sends debug and info messages to the Android log under the single tag xfbpay.
 */
package com.gardetra.xfbpay.util;

import android.util.Log;

public class PayLogger
{
    private static final String TAG = "xfbpay";

    public static void debug(String msg)
    {
        Log.d(TAG, msg);
    }

    public static void info(String msg)
    {
        Log.i(TAG, msg);
    }
}
