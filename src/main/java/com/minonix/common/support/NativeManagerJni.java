/*
 * Startup hook for loading a native library. It only writes a debug log line and loads nothing, so
 * callers have no failure to handle.
 */
package com.minonix.common.support;

import android.content.Context;

import com.minonix.common.log.Logger;

/**
 * 本地库的加载入口。本工程不带本地库，这里只记一条日志，启动照常进行。
 */
public class NativeManagerJni {

    public static void loadLibrary(Context context) {
        Logger.debug("NativeManagerJni", "no native library to load");
    }
}
