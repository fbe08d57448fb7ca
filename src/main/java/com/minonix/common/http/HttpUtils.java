package com.minonix.common.http;

/**
 * Declares no fields or methods.
 */
public class HttpUtils {
}
