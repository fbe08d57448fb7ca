/*
 * Shows the app's own update download as one notification with a custom progress layout, then
 * turns it into a success or failure message. reportProgress builds the notification on its first
 * call, using a compatibility path below API 16, and then reposts it with the new percentage. The
 * built object is kept in a field and reused. showSuccess and showFailure act only once that
 * object exists. They replace the progress bar with a message and a tap action, and post under the
 * same fixed id, so each call replaces the previous notification.
 */
package com.minonix.huiju.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.minonix.common.support.NotificationSupport;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.LauncherActivity;
import com.minonix.huiju.config.ApkPathConfig;

import java.io.File;
import java.lang.reflect.Field;

/**
 * 应用程序自身升级的通知提示
 */
public class UpdateNotifier {

  /**
   * Null until the first reportProgress call; every other method updates this one instance.
   */
  private Notification notification = null;

  public void reportProgress(Context context, int progress) {
    if (notification == null) {
      // Below API 16, the compat path sets contentView directly and also copies it into
      // bigContentView.
      if (Build.VERSION.SDK_INT < 16) {
        notification = createCompatNotification(context);
      }
      else {
        notification = createNotification(context);
      }
    }
    showProgress(context, progress);
  }

  private Notification createNotification(Context context) {

    RemoteViews remoteViews = createRemoteViews(context);
    int iconRes = getIconRes();
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
    builder.setContent(remoteViews)
        .setOngoing(true)
        .setSmallIcon(iconRes);
    notification = builder.build();

    // Needs contentView, which the builder fills from setContent; this starts the bar at 0%.
    applyProgressLayout(notification, context, 0);
    if (NotificationSupport.isEnabled()) {
      NotificationSupport.apply(notification);
    }
    // The ongoing flag stops the user from swiping the notification away while the download runs.
    notification.flags |= Notification.FLAG_ONGOING_EVENT;

    updateWhen();

    return notification;
  }

  /**
   * 创建兼容老版本（API16以下）的通知
   */
  private Notification createCompatNotification(Context context) {
    final int iconRes = getIconRes();
    final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
        .setSmallIcon(iconRes);
    builder.setAutoCancel(false);

    builder.setPriority(Integer.MAX_VALUE);
    notification = builder.build();
    // Assigned before applyProgressLayout, which writes into contentView.
    notification.contentView = createRemoteViews(context);
    applyProgressLayout(notification, context, 0);

    setBigContentView(context, notification, notification.contentView);
    updateWhen();
    return notification;
  }

  private RemoteViews createRemoteViews(Context context) {
    return new RemoteViews(context.getPackageName(), R.layout.notify_update_download);
  }

  private int getIconRes() {
    return R.drawable.ic_launcher;
  }

  /**
   * 一般情况下, 每个代表一个通知
   * @see NotificationManager#notify(int, Notification)
   */
  private static int getNotifyId() {
    // One constant id means each notify call replaces the same notification instead of adding
    // another.
    return 110110;
  }

  private void showProgress(Context context, int progress) {
    if (notification != null) {
      applyProgressLayout(notification, context, progress);
      notification.icon = getIconRes();

      updateWhen();

      NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      nm.notify(getNotifyId(), notification);
    }
  }

  public void showSuccess(Context context) {
    if (notification != null) {
      Notification nt = notification;
      int col = ThemeColors.getTextColor(context);
      nt.contentView.setTextColor(R.id.progress_txt, col);
      nt.contentView.setImageViewResource(R.id.iv_status0, R.drawable.ic_launcher);
      nt.contentView.setViewVisibility(R.id.progress, View.GONE);
      nt.contentView.setTextViewText(R.id.progress_txt, context.getString(R.string.update_app_success));

      // Plain assignment drops the ongoing flag, so the finished notification can be dismissed and
      // clears itself when tapped.
      nt.flags = Notification.FLAG_AUTO_CANCEL;
      //安装程序
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // Tapping hands the downloaded file at ApkPathConfig.getApkPath() to whatever handles the
      // package-archive type, normally the installer.
      intent.setDataAndType(Uri.fromFile(new File(ApkPathConfig.getApkPath())), "application/vnd.android.package-archive");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      nt.contentIntent = PendingIntent.getActivity(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);

      NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

      nm.notify(getNotifyId(), notification);
    }
  }

  public void showFailure(Context context) {
    if(notification != null) {
      Notification nt = notification;
      int col = ThemeColors.getTextColor(context);
      nt.contentView.setTextColor(R.id.progress_txt, col);
      nt.contentView.setImageViewResource(R.id.iv_status0, R.drawable.ic_launcher);
      nt.contentView.setViewVisibility(R.id.progress, View.GONE);
      nt.contentView.setTextViewText(R.id.progress_txt, context.getString(R.string.update_app_failed));

      nt.flags = Notification.FLAG_AUTO_CANCEL;

      // On failure, tapping reopens the app at LauncherActivity in a new task.
      Intent intent = new Intent(context, LauncherActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      nt.contentIntent = PendingIntent.getActivity(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);

      NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      nm.notify(getNotifyId(), notification);
    }
  }

  /**
   * Requires notification to be set; callers run it only after it is assigned.
   */
  void updateWhen() {
    long when = 0;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      long now = System.currentTimeMillis();
      final long oneday = 24*3600*1000L;
      // now/oneday counts whole days since the epoch in UTC, so nextZero is the next UTC midnight.
      // For example, now of 129,600,000 ms (1.5 days) gives 172,800,000. The value stays the same
      // for every update within one day.
      long zero = now/oneday;
      long nextZero = (zero+1) * oneday;
      when = nextZero;
    } else {
      // Older platforms get a fixed timestamp instead.
      when = 17*1000*1000L;
    }
    notification.when = when;
  }

  private void setBigContentView(Context context, Notification notification, RemoteViews contentView) {
    // 通过反射设置 bigContentView
    try {
      // The field is looked up by name at run time. Where it does not exist, the exception is
      // printed and the notification keeps only its normal content view.
      Class<?> notiClz = Class.forName("android.app.Notification");
      Field contentViewField = notiClz.getDeclaredField("bigContentView");
      contentViewField.setAccessible(true);
      contentViewField.set(notification, contentView);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  private void applyProgressLayout(Notification notification, Context context, int percentage) {
    int col = ThemeColors.getTextColor(context);
    notification.contentView.setTextColor(R.id.progress_txt, col);
    notification.contentView.setImageViewResource(R.id.iv_status0, R.drawable.ic_launcher);
    // The maximum is 100, so percentage is meant to be in 0..100; the text beside the bar reads
    // "42%" for 42.
    notification.contentView.setProgressBar(R.id.progress, 100, percentage, true);
    notification.contentView.setViewVisibility(R.id.progress, View.VISIBLE);
    String txt = percentage + "%";
    notification.contentView.setTextViewText(R.id.progress_txt, txt);
  }

}
