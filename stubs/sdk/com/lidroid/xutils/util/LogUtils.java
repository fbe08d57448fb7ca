package com.lidroid.xutils.util;

import android.util.Log;

/**
 * Stand-in for the xUtils 2.x log helper (com.lidroid.xutils.util.LogUtils), written from this app's calls:
 * e(message, error) logs an error.
 */
public class LogUtils {

    public static void e(String message, Throwable error) {
        // xUtils builds the tag from the calling class and method and can switch error logging
        // off, but this stub always logs under the fixed tag xUtils.
        Log.e("xUtils", message, error);
    }
}
