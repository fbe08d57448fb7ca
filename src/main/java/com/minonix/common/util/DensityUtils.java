/*
 * Independent static helpers for device queries: dp-to-pixel conversion, storage root, version
 * info, network type name, APK install, time formatting, the soft keyboard and reading a stream.
 * Methods that take a Context use it only for that call and keep nothing.
 */
package com.minonix.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 设备相关的小工具：尺寸换算、版本、网络、安装包、键盘
 */
public class DensityUtils {

    /**
     * 外部存储的根路径。只取路径、不建目录，所以没有外部存储时 AppPaths 的静态初始化照样可以完成。
     */
    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static Object getSystemService(String name, Context context) {
        return context.getSystemService(name);
    }

    /**
     * dp 换算成像素，四舍五入
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. Example: 3
        // dp at density 1.5 is 4.5, plus 0.5 gives 5.0, so the result is 5 rather than 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same conversion and rounding as dpToPx.
     */
    public static int dipToPx(Context context, float dip) {
        return dpToPx(context, dip);
    }

    /**
     * Takes whole dp values and widens them to float for the same conversion.
     */
    public static int dip2px(Context context, int dip) {
        return dpToPx(context, dip);
    }

    /**
     * 打开系统的安装界面安装 APK
     */
    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK is needed because the context passed in may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String formatTime(long time) {
        // Uses the device's default locale and time zone. A new formatter is built for each call
        // because SimpleDateFormat keeps mutable state.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    public static void showKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without SHOW_IMPLICIT or SHOW_FORCED; the view normally
        // needs focus for the request to take effect.
        imm.showSoftInput(editText, 0);
    }

    /**
     * 清单里的 versionName；取不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 清单里的 versionCode；取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 随每个请求上报的版本，即 versionName
     */
    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * 当前网络的类型名(如 WIFI、MOBILE)，没有网络时为 "none"
     */
    public static String getNetType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Unlike NetworkUtils, an active network that is not yet connected still reports its type
        // name here.
        return info != null ? info.getTypeName() : "none";
    }

    /**
     * 按 UTF-8 读完整个流，读完关闭
     */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Collects chunks of up to 4096 bytes and decodes once at the end, so a multibyte UTF-8
        // character split between chunks is not broken.
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
