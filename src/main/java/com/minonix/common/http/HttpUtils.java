package com.minonix.common.http;

/**
 * 应用名下的 xUtils HTTP 客户端：send 异步、sendSync 同步发请求，也用来下载文件。
 */
public class HttpUtils extends com.lidroid.xutils.HttpUtils {
}
