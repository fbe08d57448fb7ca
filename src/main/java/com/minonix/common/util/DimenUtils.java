/*
 * Delegates to DensityUtils.dpToPx, so both helpers round the same way.
 */
package com.minonix.common.util;

import android.content.Context;

public class DimenUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }
}
