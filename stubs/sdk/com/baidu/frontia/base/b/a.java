package com.baidu.frontia.base.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the Baidu SDK network helper (com.baidu.frontia.base.b.a), written from its caller
 * pushservice.f.q: b(context) tells whether the network is reachable.
 */
public class a {

    public static boolean b(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
