/*
 * Connectivity queries that share one lookup: getConnectedNetwork returns the active network only
 * when it is connected. The public methods map that result to a type constant or a boolean.
 */
package com.minonix.common.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 当前连上的网络类型(ConnectivityManager.TYPE_WIFI、TYPE_MOBILE 等)，没有连上时为 -1
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getConnectedNetwork(context);
        return info != null ? info.getType() : -1;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getConnectedNetwork(context) != null;
    }

    private static NetworkInfo getConnectedNetwork(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // An active network that is not yet connected counts as none, so while it is connecting
        // getNetworkType gives -1 and isNetworkAvailable gives false.
        return info != null && info.isConnected() ? info : null;
    }
}
