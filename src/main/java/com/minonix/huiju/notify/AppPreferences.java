/*
 * Static helpers over one shared preferences file named huiju, opened from the application
 * instance. It holds the update flags, a channel id, and generic string, long and boolean values.
 */
package com.minonix.huiju.notify;

import android.content.Context;
import android.content.SharedPreferences;

import com.minonix.huiju.App;

public class AppPreferences {

    private static String needUpdateKey = "KEY_APP_NEED_UPDATE";
    private static String forceUpdateKey = "KEY_APP_NEED_FORCE_UPDATE";


    public static String getString(String key) {
        // A missing key reads as an empty string; getLong likewise returns 0 for a missing key.
        return getPreferences().getString(key, "");
    }

    public static void putLong(String key, long value) {
        // commit writes synchronously on the calling thread, so the value is stored by the time
        // the method returns.
        getPreferences().edit().putLong(key, value).commit();
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    public static void setNeedUpdate(boolean needUpdate) {
        putBoolean(needUpdateKey, needUpdate);
    }

    public static boolean isNeedUpdate() {
        return getBoolean(needUpdateKey, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static long getLong(String key) {
        return getPreferences().getLong(key, 0);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).commit();
    }

    public static void setNeedForceUpdate(boolean needForceUpdate) {
        putBoolean(forceUpdateKey, needForceUpdate);
    }

    public static boolean isNeedForceUpdate() {
        return getBoolean(forceUpdateKey, false);
    }

    public static void setChannelId(String channelId) {
        putString("pref_key_channel_id", channelId);
    }

    public static String getChannelId() {
        return getString("pref_key_channel_id");
    }

    private static SharedPreferences getPreferences() {
        // With MODE_MULTI_PROCESS the file is re-checked on disk each time it is opened, so values
        // written by another process of the app can be seen. The file is opened on every call
        // rather than cached.
        return App.instance.getSharedPreferences("huiju", Context.MODE_MULTI_PROCESS);
    }
}
