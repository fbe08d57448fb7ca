package com.minonix.common.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class DisplayOptions {

    public static DisplayImageOptions createDefaultOptions(int drawableResoutId) {
        return new DisplayImageOptions.Builder().showImageForEmptyUri(drawableResoutId).cacheOnDisk(true).cacheInMemory(true)
                .build();
    }

    public static DisplayImageOptions createOptions(int drawableResoultId, int defaultDrawableResourceId,
            int roundedPixels) {
        return new DisplayImageOptions.Builder().showImageForEmptyUri(defaultDrawableResourceId)
                .showImageOnFail(drawableResoultId).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(roundedPixels).cacheOnDisk(true).build();
    }

}
