package com.baidu.frontia.base.a.a;

import android.util.Log;

/**
 * Stand-in for the Baidu SDK log (com.baidu.frontia.base.a.a.a), written from its caller pushservice.f.q:
 * d(tag, message) logs at debug level.
 */
public class a {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
