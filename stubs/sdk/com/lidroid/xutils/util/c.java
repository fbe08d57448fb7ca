package com.lidroid.xutils.util;

import android.util.Log;

/**
 * Stand-in for the xUtils 2.x log helper (com.lidroid.xutils.util.c), written from this app's calls: a(message,
 * error) logs an error.
 */
public class c {

    public static void a(String message, Throwable error) {
        Log.e("xUtils", message, error);
    }
}
