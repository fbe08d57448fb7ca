/*
 * Appends a fixed file name to AppPaths.appDir, so appDir must already end with a separator.
 */
package com.minonix.huiju.config;

import com.minonix.common.AppPaths;

public class ApkPathConfig {

  /**
   * 更新包的保存路径.
   */
  public static String getApkPath() {
    return AppPaths.appDir + "huiju.apk";
  }
}
