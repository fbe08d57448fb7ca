/*
 * Builds shared storage paths once at class load, each directory string extending the one before
 * it, and keeps mutable static thumbnail sizes, display sizes and the device model for other code
 * to read.
 */
package com.minonix.common;

import android.os.Build;
import android.os.Environment;

import com.minonix.common.util.DensityUtils;

import java.io.File;

/**
 * 文件保存路径 和 默认定义
 */
public class AppPaths {

    public static final String rootDir = DensityUtils.getStorageRoot();// 根目录

    public static final String appDir = rootDir + "/saltedfish/";// app存放目录

    public static final String imageDir = appDir + "image/";// app图片

    public static int thumbWidth = 120;// 缩略图宽度

    public static int thumbHeight = 240;// 缩略图高度

    /**
     * Zero until other code assigns it.
     */
    public static int displayWidth = 0;

    public static int displayHeight = 0;

    public static String deviceModel = Build.MODEL;// 手机型号

    // 相机照片目录
    public static final File cameraDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

}
