/*
 * Reports the app's version name, a four-digit build number and the channel, reading the last two
 * from the meta-data of the app's own package. The static strings are computed at class
 * initialization from App.instance, so that instance must be set before this class is first used.
 */
package com.minonix.huiju.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.minonix.common.log.Logger;
import com.minonix.common.util.DensityUtils;
import com.minonix.huiju.App;

public class VersionInfo {

  public static final String versionName = DensityUtils.getVersionName(App.instance);
  public static final String buildNo= getBuildNumber(App.instance);

  public static final String fullVersion = versionName + "." + buildNo;
  public static final String displayVersion = "V" + versionName + "." + buildNo;

  /**
   * 读取渠道号.
   */
  public static String getChannel(final Context context) {
    ApplicationInfo ai = null;
    try {
      ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
          PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    // Stays null when the package info cannot be read or the key is absent.
    String channel = null;
    if (ai != null) {
      channel = ai.metaData.getString("BaiduMobAd_CHANNEL");
    }
    Logger.debug("Version", "channel is:"+channel);
    return channel;
  }

  public static String getBuildNumber(final Context context) {
    ApplicationInfo ai = null;
    try {
      ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
          PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    String buildNo = null;
    if (ai != null) {
      // Pads with three zeros and keeps the last four characters: BUILD_NO 7 gives "0007", 42
      // gives "0042", and 12345 gives "2345". A missing key reads as 0, giving "0000".
      String buildNoStr = "000" + String.valueOf(ai.metaData.getInt("BUILD_NO"));
      buildNo = buildNoStr.substring(buildNoStr.length() - 4);
    }
    Logger.debug("Version", "build is:"+buildNo);
    return buildNo;
  }
}
