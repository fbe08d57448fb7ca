/*
 * Reports whether a package with a fixed name is installed. It scans every package the
 * PackageManager lists and compares package names exactly. Both methods repeat the same linear
 * scan with a different literal.
 */
package com.minonix.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class AppInstallChecker {

    public static boolean isWechatInstalled(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        // Flag 0 asks for basic PackageInfo only, and packageName is the only field read.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            if ("com.tencent.mm".equals(packageInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAlipayInstalled(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            if ("com.eg.android.AlipayGphone".equals(packageInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

}
