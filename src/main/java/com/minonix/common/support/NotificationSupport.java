/*
 * Copies a notification's content view into its expanded view. Callers check isEnabled first,
 * because the bigContentView field exists only from API 16.
 */
package com.minonix.common.support;

import android.app.Notification;
import android.os.Build;

/**
 * 通知的大视图(API 16 起)：展开后仍显示自定义的内容视图
 */
public class NotificationSupport {

    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static void apply(Notification notification) {
        notification.bigContentView = notification.contentView;
    }
}
