/*
 * Static holder for a single Context. getContext returns null until init runs, and each later init
 * replaces the stored value.
 */
package com.gardetra.xfbpay.util;

import android.content.Context;

public class ContextUtils
{
    private static Context context;

    public static void init(Context context)
    {
        ContextUtils.context = context;
    }

    public static Context getContext()
    {
        return context;
    }
}
