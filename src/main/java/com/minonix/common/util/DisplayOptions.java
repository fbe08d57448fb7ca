/*
 * Builds Universal Image Loader options that cache images in memory and on disk, with drawables
 * for an empty URI and, in the second form, for loading and failure.
 */
package com.minonix.common.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class DisplayOptions {

    public static DisplayImageOptions createDefaultOptions(int drawableResourceId) {
        return new DisplayImageOptions.Builder().showImageForEmptyUri(drawableResourceId).cacheOnDisk(true).cacheInMemory(true)
                .build();
    }

    public static DisplayImageOptions createOptions(int failDrawableResourceId, int defaultDrawableResourceId,
            int loadingDrawableResourceId) {
        // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
        return new DisplayImageOptions.Builder().showImageForEmptyUri(defaultDrawableResourceId)
                .showImageOnFail(failDrawableResourceId).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(loadingDrawableResourceId).cacheOnDisk(true).build();
    }

}
