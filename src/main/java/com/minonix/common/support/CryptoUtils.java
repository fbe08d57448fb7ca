package com.minonix.common.support;

/**
 * 与 CipherUtils 同一套加解密(PaySignCallback 用它解支付签名)，实现都在 CipherUtils。
 */
public class CryptoUtils extends CipherUtils {
}
