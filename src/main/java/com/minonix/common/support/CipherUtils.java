/*
 * Symmetric string encryption. encrypt turns UTF-8 text into Base64 ciphertext and decrypt
 * reverses it, both through doFinal, which builds a fresh Cipher for each call from the key's
 * UTF-8 bytes. Both directions must be given the same key.
 */
package com.minonix.common.support;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加解密(本地保存的用户信息、服务器下发的支付签名)：AES/ECB/PKCS5Padding，密钥是 key 的 UTF-8 字节
 * (16 字节，AES-128)，密文写成 Base64 文本(NO_WRAP)。解密失败抛出 IllegalStateException。
 */
public class CipherUtils {

    /**
     * 应用固定的本地存储密钥
     */
    public static String getKey() {
        return "huiju.local.key!";
    }

    public static String encrypt(String text, String key) {
        // NO_WRAP yields one line with no line breaks, which is the form decrypt decodes.
        return Base64.encodeToString(doFinal(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), key),
                Base64.NO_WRAP);
    }

    /**
     * 空串(首次运行时没有保存的值)解出来仍是空串
     */
    public static String decrypt(String text, String key) {
        if (text.length() == 0) {
            return "";
        }
        return new String(doFinal(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP), key),
                StandardCharsets.UTF_8);
    }

    private static byte[] doFinal(int mode, byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key string must encode to 16, 24 or 32 bytes (AES-128, -192 or -256). Any other
            // length fails in init and surfaces as IllegalStateException.
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
