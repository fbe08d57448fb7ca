package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Stand-in for the Baidu push SDK entry (com.baidu.android.pushservice.PushManager), written from this app's calls.
 * There is no push service here: startWork accepts the app's key and no message ever arrives.
 */
public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
