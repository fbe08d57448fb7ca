package com.minonix.common.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.d_2;

public class DisplayOptions {

    public static d_2 createDefaultOptions(int drawableResoutId) {
        return new com.nostra13.universalimageloader.core.f().b(drawableResoutId).b(true).a(true)
                .a();
    }

    public static d_2 createOptions(int drawableResoultId, int defaultDrawableResourceId,
            int roundedPixels) {
        return new com.nostra13.universalimageloader.core.f().b(defaultDrawableResourceId)
                .c(drawableResoultId).a(true).a(Bitmap.Config.RGB_565)
                .a(roundedPixels).b(true).a();
    }

}
