package com.baidu.android.pushservice;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Stand-in for the Baidu push SDK's debug switch (com.baidu.android.pushservice.a), written from its caller
 * pushservice.f.q: a(context) tells whether the SDK logs, here when the app is debuggable.
 */
public class a {

    public static boolean a(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
