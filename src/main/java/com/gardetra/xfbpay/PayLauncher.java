/*
 * Public entry point: it rejects any null argument with a RuntimeException, then passes the trade
 * info string to the shared PayManager bound to this activity.
 */
package com.gardetra.xfbpay;

import android.app.Activity;

public class PayLauncher
{
    public static void pay(Activity activity, String tradeInfo, PayCallback callback) {
        if ((activity == null) || (tradeInfo == null) || (callback == null)) {
            throw new RuntimeException("activity,tradeInfo or callback is null.");
        }
        PayManager.getInstance(activity).payByTradeInfo(tradeInfo, callback);
    }
}
