/*
 * Picks a directory for cache files: the app's external cache directory on API level 8 and up, or,
 * when that is unavailable or returns null, a path built under the external storage root.
 */
package com.minonix.common.cache;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class CacheUtil {

    /**
     * 获取缓存文件的目录
     */
    public static File getCacheDir(Context context) {

        // 缓存文件的目录
        File cacheDir = null;

        // 如果SDK版本大于2.1，使用可获得SDCard上与包名对应的缓存目录
        if (supportsExternalCache()) {
            // Can return null, for example when external storage is not mounted, which sends
            // control to the fallback below.
            cacheDir = context.getExternalCacheDir();

            if (cacheDir != null) {
                return cacheDir;
            }
        }

        // 如果cacheDir为null，自己指定cacheDir
        // 这里/android/data/包名/缓存文件的目录
        String cacheDirPath;
        cacheDirPath = "/Android/data/" + context.getPackageName() + "/cache/";
        // The fallback File is only a path, and nothing here creates the directory.
        cacheDir =
                new File(Environment.getExternalStorageDirectory()
                        .getPath() + cacheDirPath);

        // 返回缓存目录

        return cacheDir;
    }

    /**
     *
     *
     *
     * EXTERNAL_CACHE_DIRS only available since SDK2.2
     *
     *
     *
     */

    public static boolean supportsExternalCache() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;

    }
}
